// Stand-in for the Bukkit API: only what JHarvester calls, with the real kinds and signatures.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/** Equal stacks have the same material, amount and meta; similar ones may differ in amount. */
public class ItemStack implements Cloneable {
	private Material type;
	private int amount;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getMaxStackSize() {
		return type.getMaxStackSize();
	}

	/** A copy of the meta, or null for AIR. */
	public ItemMeta getItemMeta() {
		if (type == Material.AIR) {
			return null;
		}
		return meta == null ? new Meta() : meta.clone();
	}

	/**
	 * Always returns true, where Bukkit returns false when the meta does not fit the material.
	 */
	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null ? null : itemMeta.clone();
		return true;
	}

	/**
	 * Compares no durability, which Bukkit's isSimilar also checks.
	 */
	public boolean isSimilar(ItemStack stack) {
		return stack != null && type == stack.type && Objects.equals(getItemMeta(), stack.getItemMeta());
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ItemStack && isSimilar((ItemStack) obj) && amount == ((ItemStack) obj).amount;
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, getItemMeta());
	}

	@Override
	public ItemStack clone() {
		ItemStack stack = new ItemStack(type, amount);
		stack.setItemMeta(meta);
		return stack;
	}

	private static final class Meta implements ItemMeta {
		private String displayName;
		private List<String> lore;
		private Map<Enchantment, Integer> enchants = new HashMap<>();
		private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

		@Override
		public String getDisplayName() {
			return displayName;
		}

		@Override
		public void setDisplayName(String name) {
			displayName = name;
		}

		@Override
		public List<String> getLore() {
			return lore == null ? null : new ArrayList<>(lore);
		}

		@Override
		public void setLore(List<String> lore) {
			this.lore = lore == null ? null : new ArrayList<>(lore);
		}

		@Override
		public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
			// Ignores ignoreLevelRestriction and accepts any level, where Bukkit rejects levels
			// outside the enchantment's range unless that flag is true.
			return !Objects.equals(enchants.put(ench, level), level);
		}

		@Override
		public void addItemFlags(ItemFlag... itemFlags) {
			for (ItemFlag flag : itemFlags) {
				flags.add(flag);
			}
		}

		@Override
		public Meta clone() {
			Meta copy = new Meta();
			copy.displayName = displayName;
			copy.setLore(lore);
			copy.enchants = new HashMap<>(enchants);
			copy.flags = EnumSet.copyOf(flags);
			return copy;
		}

		@Override
		public boolean equals(Object obj) {
			if (!(obj instanceof Meta)) {
				return false;
			}
			Meta other = (Meta) obj;
			return Objects.equals(displayName, other.displayName) && Objects.equals(lore, other.lore)
					&& enchants.equals(other.enchants) && flags.equals(other.flags);
		}

		@Override
		public int hashCode() {
			return Objects.hash(displayName, lore, enchants, flags);
		}
	}
}
