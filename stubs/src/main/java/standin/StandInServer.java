// Stand-in Minecraft server: loads a plug-in, keeps players and a world, and passes on what they do.
package standin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

public class StandInServer implements Server, PluginManager, ServicesManager {
	public final StandInWorld world = new StandInWorld();
	public final StandInEconomy economy = new StandInEconomy();
	private final JavaPluginLoader loader;
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
	private final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<>();
	private final List<Handler> handlers = new ArrayList<>();

	/** The console as a command sender: it may do anything, and what it is told is printed. */
	public final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println(message);
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};

	/** With Vault, a plug-in named Vault is loaded and the economy is registered as its provider. */
	public StandInServer(File folder, boolean withVault) {
		Bukkit.setServer(this);
		loader = new JavaPluginLoader(this, new File(folder, "plugins"));
		if (withVault) {
			JavaPlugin vault = new JavaPlugin() {
			};
			loader.init(vault, "Vault", getClass().getClassLoader(), new HashMap<>());
			plugins.put("Vault", vault);
			loader.enablePlugin(vault);
			services.put(Economy.class, new RegisteredServiceProvider<Economy>(economy));
		}
	}

	public JavaPlugin load(ClassLoader classLoader) throws Exception {
		JavaPlugin plugin = loader.loadPlugin(classLoader);
		plugins.put(plugin.getName(), plugin);
		System.out.println("[Server] Enabling " + plugin.getName());
		loader.enablePlugin(plugin);
		return plugin;
	}

	public StandInPlayer join(String name, double balance, String... permissions) {
		StandInPlayer player = new StandInPlayer(name, new Location(world, 0, 64, 0), permissions);
		players.put(name.toLowerCase(), player);
		economy.depositPlayer(player, balance);
		return player;
	}

	@Override
	public Player getPlayer(String name) {
		// Wants the whole name, in any case; Bukkit's getPlayer(String) also takes the start of a
		// name and picks the closest online match.
		return players.get(name.toLowerCase());
	}

	/** Breaks the block unless a listener cancels the break. */
	public void breakBlock(Player player, Block block) {
		BlockBreakEvent event = new BlockBreakEvent(block, player);
		callEvent(event);
		if (!event.isCancelled()) {
			block.setType(Material.AIR);
		}
	}

	/** Right-clicks the block, or the air when block is null. */
	public void rightClick(Player player, Block block) {
		callEvent(new PlayerInteractEvent(player, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, block));
	}

	/** Runs a command line, without its slash, for the enabled plug-in that declares it. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		for (JavaPlugin plugin : plugins.values()) {
			PluginCommand command = plugin.getCommand(words[0]);
			// A disabled plug-in's command is passed over here; in Bukkit, PluginCommand.execute
			// throws CommandException for it.
			if (command != null && plugin.isEnabled()) {
				return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public ServicesManager getServicesManager() {
		return this;
	}

	@Override
	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	@Override
	public void disablePlugin(Plugin plugin) {
		// Only the enabled flag is cleared, so onDisable never runs and listeners stay registered;
		// Bukkit calls onDisable and unregisters the plug-in's listeners and services.
		loader.disablePlugin(plugin);
		System.out.println("[Server] Disabling " + plugin.getName());
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return (RegisteredServiceProvider<T>) services.get(service);
	}

	/** Takes the listener's @EventHandler methods, kept in priority order, then registration order. */
	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler annotation = method.getAnnotation(EventHandler.class);
			if (annotation != null) {
				handlers.add(new Handler(listener, method, plugin, annotation.priority()));
			}
		}
		handlers.sort(Comparator.comparing(handler -> handler.priority));
	}

	private void callEvent(Object event) {
		for (Handler handler : handlers) {
			// ignoreCancelled is not read, so handlers still get an event another one cancelled,
			// which Bukkit skips for handlers marked ignoreCancelled = true.
			if (handler.plugin.isEnabled() && handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (InvocationTargetException e) {
					// A throwing handler stops the later ones and reaches the caller; Bukkit logs
					// the error and goes on.
					throw new IllegalStateException("Could not pass event to " + handler.plugin.getName(), e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	private static final class Handler {
		final Listener listener;
		final Method method;
		final Plugin plugin;
		final EventPriority priority;

		Handler(Listener listener, Method method, Plugin plugin, EventPriority priority) {
			this.listener = listener;
			this.method = method;
			this.plugin = plugin;
			this.priority = priority;
		}
	}
}
