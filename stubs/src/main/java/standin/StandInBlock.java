// Stand-in server: a block of the world, AIR with data 0 where nothing was set.
package standin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.inventory.Inventory;
import org.bukkit.material.Crops;
import org.bukkit.material.MaterialData;

/**
 * Each getBlockAt call gives a new object, and with no equals two of them for the same x y z are
 * not equal, unlike Bukkit blocks, which compare by world and coordinates.
 */
public class StandInBlock implements Block {
	private final StandInWorld world;
	private final int x;
	private final int y;
	private final int z;
	private final String key;

	StandInBlock(StandInWorld world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.key = x + " " + y + " " + z;
	}

	@Override
	public Material getType() {
		return world.types.getOrDefault(key, Material.AIR);
	}

	@Override
	public void setType(Material type) {
		world.types.put(key, type);
		world.data.remove(key);
	}

	@Override
	public byte getData() {
		return world.data.getOrDefault(key, (byte) 0);
	}

	@Override
	public boolean setTypeIdAndData(int type, byte data, boolean applyPhysics) {
		world.types.put(key, Material.getMaterial(type));
		world.data.put(key, data);
		return true;
	}

	@Override
	public Block getRelative(BlockFace face) {
		return getRelative(face.getModX(), face.getModY(), face.getModZ());
	}

	@Override
	public Block getRelative(int modX, int modY, int modZ) {
		return world.getBlockAt(x + modX, y + modY, z + modZ);
	}

	@Override
	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	/** A Chest with this block's 27 slots for chests, Crops data for crops. */
	@Override
	public BlockState getState() {
		Material type = getType();
		MaterialData data = type == Material.CROPS ? new Crops(type, getData()) : new MaterialData(type, getData());
		if (type != Material.CHEST && type != Material.TRAPPED_CHEST) {
			return () -> data;
		}
		Inventory inventory = world.chests.computeIfAbsent(key, k -> new StandInInventory(27));
		return new Chest() {
			@Override
			public MaterialData getData() {
				return data;
			}

			@Override
			public Inventory getBlockInventory() {
				return inventory;
			}
		};
	}
}
