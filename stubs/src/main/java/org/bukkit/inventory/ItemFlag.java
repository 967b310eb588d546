// Stand-in for the Bukkit API: only what JHarvester calls, with the real kinds and signatures.
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ENCHANTS
}
