package me.jason.jharvester.utils;

import java.util.List;

import me.jason.jharvester.JHarvesterMain;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Reads the plugin's loaded config.
 */
public class ConfigUtils {
	private ConfigUtils() {
		
	}

	public static FileConfiguration getConfig() {
		return JHarvesterMain.getInstance().getConfig();
	}

	public static String getString(String path) {
		return getConfig().getString(path);
	}

	/**
	 * A fresh list on every call, so callers may colour it in place.
	 */
	public static List<String> getStringList(String path) {
		return getConfig().getStringList(path);
	}

	public static double getDouble(String path) {
		return getConfig().getDouble(path);
	}

	public static boolean getBoolean(String path) {
		return getConfig().getBoolean(path);
	}
}
