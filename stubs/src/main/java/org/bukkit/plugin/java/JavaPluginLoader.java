// Stand-in for the Bukkit API: only what JHarvester calls, with the real kinds and signatures.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/** Loads a plug-in from the plugin.yml its class loader holds, as a server does. */
public final class JavaPluginLoader {
	private final Server server;
	private final File pluginsFolder;

	public JavaPluginLoader(Server server, File pluginsFolder) {
		this.server = server;
		this.pluginsFolder = pluginsFolder;
	}

	public JavaPlugin loadPlugin(ClassLoader classLoader) throws Exception {
		Map<?, ?> description;
		try (InputStream in = classLoader.getResourceAsStream("plugin.yml")) {
			description = (Map<?, ?>) new Yaml().load(in);
		}
		Class<?> main = Class.forName((String) description.get("main"), true, classLoader);
		JavaPlugin plugin = (JavaPlugin) main.getDeclaredConstructor().newInstance();
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		init(plugin, (String) description.get("name"), classLoader, commands == null ? Collections.emptyMap() : commands);
		return plugin;
	}

	public void init(JavaPlugin plugin, String name, ClassLoader classLoader, Map<?, ?> commands) {
		plugin.server = server;
		plugin.name = name;
		plugin.dataFolder = new File(pluginsFolder, name);
		plugin.classLoader = classLoader;
		for (Object command : commands.keySet()) {
			plugin.commands.put(command.toString().toLowerCase(), new PluginCommand(plugin));
		}
	}

	/**
	 * Exceptions from onEnable reach the caller, and a plug-in already enabled gets onEnable
	 * again; Bukkit's loader logs such an exception and does nothing for a plug-in already
	 * enabled.
	 */
	public void enablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).enabled = true;
		((JavaPlugin) plugin).onEnable();
	}

	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).enabled = false;
	}
}
