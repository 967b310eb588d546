// Stand-in for the Bukkit API: only what JHarvester calls, with the real kinds and signatures.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {
	Material getType();

	void setType(Material type);

	byte getData();

	boolean setTypeIdAndData(int type, byte data, boolean applyPhysics);

	Block getRelative(BlockFace face);

	Block getRelative(int modX, int modY, int modZ);

	BlockState getState();

	Location getLocation();
}
