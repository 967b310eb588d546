// Stand-in for the Bukkit API: only what JHarvester calls, with the real kinds and signatures.
package org.bukkit;

/** Block and item types with their numeric ids and stack sizes. */
public enum Material {
	AIR(0), GRASS(2), DIRT(3), WATER(8), STATIONARY_WATER(9), SAND(12), CHEST(54), CROPS(59), SOIL(60),
	SUGAR_CANE_BLOCK(83), SOUL_SAND(88), NETHER_WARTS(115), CARROT(141), POTATO(142), TRAPPED_CHEST(146),
	DIAMOND_HOE(293, 1), SEEDS(295), WHEAT(296), SUGAR_CANE(338), BLAZE_ROD(369), NETHER_STALK(372),
	CARROT_ITEM(391), POTATO_ITEM(392);

	private final int id;
	private final int maxStack;

	Material(int id) {
		this(id, 64);
	}

	Material(int id, int maxStack) {
		this.id = id;
		this.maxStack = maxStack;
	}

	public int getId() {
		return id;
	}

	public int getMaxStackSize() {
		return maxStack;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
