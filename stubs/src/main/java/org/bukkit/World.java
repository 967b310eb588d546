// Stand-in for the Bukkit API: only what JHarvester calls, with the real kinds and signatures.
package org.bukkit;

import org.bukkit.block.Block;

public interface World {
	Block getBlockAt(int x, int y, int z);
}
