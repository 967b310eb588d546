package me.jason.jharvester.utils;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

/**
 * Plays the sounds named in config.
 */
public class SoundUtils {
	private SoundUtils() {
		
	}

	/**
	 * Plays to the player, at the player's location, the Sound named by the config value at path.
	 */
	public static void playCustomSound(Player player, String path) {
		player.playSound(player.getLocation(), Sound.valueOf(ConfigUtils.getString(path)), 1.0F, 1.0F);
	}
}
