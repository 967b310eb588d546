// Stand-in server: a world of blocks kept in memory by their x y z.
package standin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

public class StandInWorld implements World {
	final Map<String, Material> types = new HashMap<>();
	final Map<String, Byte> data = new HashMap<>();
	final Map<String, StandInInventory> chests = new HashMap<>();

	@Override
	public Block getBlockAt(int x, int y, int z) {
		return new StandInBlock(this, x, y, z);
	}
}
