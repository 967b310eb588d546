/*
 * Handles /hh give <player>, putting a base harvester hoe into the named online player's
 * inventory, sending them the configured received message with %sender% set to the giver's name or
 * CONSOLE, and playing the receive sound. Console senders skip the permission check and get usage
 * printed to standard output; players need the admin permission and otherwise get the help text.
 * Every path returns true, so Bukkit never shows the plugin.yml usage line.
 */
package me.jason.jharvester.commands;

import java.util.ArrayList;
import java.util.List;

import me.jason.jharvester.JHarvesterMain;
import me.jason.jharvester.Permissions;
import me.jason.jharvester.items.BaseharvesterHoe;
import me.jason.jharvester.utils.ChatUtils;
import me.jason.jharvester.utils.SoundUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class JHarvesterCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			// Only the first two arguments are read; extra ones are ignored.
			if (args.length < 2) {
				System.out.println("[HarvesterHoe] /hh give <player>");
				return true;
			}
			if (!args[0].equalsIgnoreCase("give")) {
				System.out.println("[HarvesterHoe] /hh give <player>");
				return true;
			}
			Player argument = Bukkit.getPlayer(args[1]);
			// Unknown or offline names stop here with nothing given.
			if (argument == null || !argument.isOnline()) {
				System.out.println(ChatColor.RED + "Player not found.");
				return true;
			}
			argument.getInventory().addItem(BaseharvesterHoe.getBaseWand());
			argument.sendMessage(ChatUtils.colored(JHarvesterMain.getInstance().getConfig().getString("messages.harvesterhoe.received").replace("%sender%", "CONSOLE")));
			SoundUtils.playCustomSound(argument, "sounds.harvesterhoe.receive");
			return true;
		}

		Player player = (Player) sender;

		if (!player.hasPermission(Permissions.wandAdmin())) {

			player.sendMessage(ChatUtils.colored(JHarvesterMain.getInstance().getConfig().getString("messages.nopermission")));
			return true;
		}

		// A missing player name or a subcommand other than give both fall back to the help text.
		if (args.length < 2) {
			helpMessage().forEach(message -> player.sendMessage(ChatUtils.colored(message)));
			return true;
		}

		if (!args[0].equalsIgnoreCase("give")) {
			helpMessage().forEach(message -> player.sendMessage(ChatUtils.colored(message)));
			return true;
		}

		Player argument = Bukkit.getPlayer(args[1]);
		if (argument == null || !argument.isOnline()) {
			player.sendMessage(ChatUtils.colored("&cPlayer not found."));
			return true;
		}
		argument.getInventory().addItem(BaseharvesterHoe.getBaseWand());

		argument.sendMessage(ChatUtils.colored(JHarvesterMain.getInstance().getConfig().getString("messages.harvesterhoe.received").replace("%sender%", player.getName())));
		SoundUtils.playCustomSound(argument, "sounds.harvesterhoe.receive");
		return true;
	}

	/**
	 * Builds the help lines already coloured; the empty strings are spacer lines in chat.
	 */
	private List<String> helpMessage() {
		List<String> message = new ArrayList<String>();
		message.add("");
		message.add(ChatUtils.colored("&6&lHarvester Hoes"));
		message.add(ChatUtils.colored("&e>> /hh give <player>"));
		message.add("");
		message.add(ChatUtils.colored("&6Made by @ProjectAdmin :)"));
		message.add("");
		return message;
	}
}
