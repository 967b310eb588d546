// Stand-in server: the slots of a player's inventory (with a held slot) or of a chest.
package standin;

import java.util.Arrays;
import java.util.HashMap;
import java.util.ListIterator;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory implements PlayerInventory {
	private final ItemStack[] slots;
	private int held;

	public StandInInventory(int size) {
		slots = new ItemStack[size];
	}

	/** Fills similar stacks up to the stack size first, then empty slots. */
	@Override
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int amount = items[i].getAmount();
			int max = items[i].getMaxStackSize();
			for (int slot = 0; slot < slots.length && amount > 0; slot++) {
				if (items[i].isSimilar(slots[slot]) && slots[slot].getAmount() < max) {
					int moved = Math.min(amount, max - slots[slot].getAmount());
					slots[slot].setAmount(slots[slot].getAmount() + moved);
					amount -= moved;
				}
			}
			for (int slot = firstEmpty(); slot >= 0 && amount > 0; slot = firstEmpty()) {
				slots[slot] = items[i].clone();
				slots[slot].setAmount(Math.min(amount, max));
				amount -= slots[slot].getAmount();
			}
			if (amount > 0) {
				ItemStack rest = items[i].clone();
				rest.setAmount(amount);
				left.put(i, rest);
			}
		}
		return left;
	}

	@Override
	public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			ItemStack item = items[i];
			int amount = item.getAmount();
			for (int slot = 0; slot < slots.length && amount > 0; slot++) {
				if (item.isSimilar(slots[slot])) {
					int taken = Math.min(amount, slots[slot].getAmount());
					amount -= taken;
					slots[slot].setAmount(slots[slot].getAmount() - taken);
					if (slots[slot].getAmount() == 0) {
						slots[slot] = null;
					}
				}
			}
			if (amount > 0) {
				ItemStack rest = item.clone();
				rest.setAmount(amount);
				left.put(i, rest);
			}
		}
		return left;
	}

	@Override
	public int firstEmpty() {
		return Arrays.asList(slots).indexOf(null);
	}

	@Override
	public ItemStack getItem(int index) {
		return slots[index];
	}

	@Override
	public ListIterator<ItemStack> iterator() {
		return Arrays.asList(slots).listIterator();
	}

	@Override
	public ItemStack getItemInHand() {
		return slots[held] == null ? new ItemStack(Material.AIR) : slots[held];
	}

	@Override
	public void setItemInHand(ItemStack stack) {
		slots[held] = stack;
	}

	@Override
	public int getHeldItemSlot() {
		return held;
	}

	@Override
	public void setHeldItemSlot(int slot) {
		// Any number is kept here; Bukkit throws IllegalArgumentException unless the slot is 0 to
		// 8.
		held = slot;
	}
}
