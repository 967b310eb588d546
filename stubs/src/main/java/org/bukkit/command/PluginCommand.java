// Stand-in for the Bukkit API: only what JHarvester calls, with the real kinds and signatures.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

/** A command that plugin.yml declares; it runs its executor while the owning plug-in is enabled. */
public final class PluginCommand extends Command {
	private final Plugin owningPlugin;
	private CommandExecutor executor;

	public PluginCommand(Plugin owner) {
		this.owningPlugin = owner;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		return owningPlugin.isEnabled() && executor != null && executor.onCommand(sender, this, commandLabel, args);
	}
}
