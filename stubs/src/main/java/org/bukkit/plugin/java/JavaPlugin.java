// Stand-in for the Bukkit API: only what JHarvester calls, with the real kinds and signatures.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/** Set up and enabled by JavaPluginLoader. */
public abstract class JavaPlugin implements Plugin {
	Server server;
	String name;
	File dataFolder;
	ClassLoader classLoader;
	boolean enabled;
	final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	public void onEnable() {
	}

	@Override
	public final String getName() {
		return name;
	}

	@Override
	public final boolean isEnabled() {
		return enabled;
	}

	public final Server getServer() {
		return server;
	}

	public PluginCommand getCommand(String name) {
		// Only the lower-cased name is looked up, with no aliases; Bukkit's getCommand also tries
		// the name prefixed with the plug-in's name and a colon, and finds commands by their
		// aliases.
		return commands.get(name.toLowerCase());
	}

	/** plugins/<name>/config.yml, falling back key by key to the config.yml in the jar. */
	public FileConfiguration getConfig() {
		if (config == null) {
			File file = new File(dataFolder, "config.yml");
			try (InputStream jar = classLoader.getResourceAsStream("config.yml");
					InputStream saved = file.exists() ? new FileInputStream(file) : null) {
				FileConfiguration defaults = new FileConfiguration(jar, null) {
				};
				config = new FileConfiguration(saved, defaults) {
				};
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) {
			return;
		}
		dataFolder.mkdirs();
		try (InputStream jar = classLoader.getResourceAsStream("config.yml")) {
			Files.copy(jar, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
