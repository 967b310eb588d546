// Stand-in for the Bukkit API: only what JHarvester calls, with the real kinds and signatures.
package org.bukkit;

public enum Sound {
	CLICK, DIG_GRASS, ITEM_PICKUP, LEVEL_UP, ORB_PICKUP, VILLAGER_NO
}
