package me.jason.jharvester.utils;

import org.bukkit.ChatColor;

/**
 * Turns the '&' colour codes of config and message text into the server's colour codes.
 */
public class ChatUtils {
	private ChatUtils() {
		
	}

	public static String colored(String message) {
		return ChatColor.translateAlternateColorCodes('&', message);
	}
}
