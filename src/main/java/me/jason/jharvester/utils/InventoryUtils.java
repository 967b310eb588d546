package me.jason.jharvester.utils;

import org.bukkit.entity.Player;

public class InventoryUtils {
	private InventoryUtils() {
		
	}

	/**
	 * True when the player's inventory has no empty slot.
	 */
	public static boolean inventoryFull(Player player) {
		return player.getInventory().firstEmpty() == -1;
	}
}
