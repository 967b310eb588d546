// Stand-in for the Bukkit API: only what JHarvester calls, with the real kinds and signatures.
package org.bukkit;

/** Growth stages in the order of a crop's data value, 0 to 7. */
public enum CropState {
	SEEDED, GERMINATED, VERY_SMALL, SMALL, MEDIUM, TALL, VERY_TALL, RIPE
}
