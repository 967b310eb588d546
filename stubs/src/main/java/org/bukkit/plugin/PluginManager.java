// Stand-in for the Bukkit API: only what JHarvester calls, with the real kinds and signatures.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
	void registerEvents(Listener listener, Plugin plugin);

	/** Finds a plug-in by its exact, case-sensitive name. */
	Plugin getPlugin(String name);

	void disablePlugin(Plugin plugin);
}
