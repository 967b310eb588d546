// Stand-in for the Bukkit API: only what JHarvester calls, with the real kinds and signatures.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.ListIterator;

public interface Inventory extends Iterable<ItemStack> {
	/** Returns what did not fit, by the index of the argument. */
	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	/** Removes the amounts given from similar stacks; returns what was not found. */
	HashMap<Integer, ItemStack> removeItem(ItemStack... items);

	int firstEmpty();

	ItemStack getItem(int index);

	@Override
	ListIterator<ItemStack> iterator();
}
