/*
 * Builds the base harvester hoe item and gives the colored base name that the collect, plant and
 * sell hoes put in front of their own name suffixes. The item is one diamond hoe with configured
 * lore and a hidden Unbreaking enchantment.
 */
package me.jason.jharvester.items;

import java.util.List;

import me.jason.jharvester.utils.ChatUtils;
import me.jason.jharvester.utils.ConfigUtils;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BaseharvesterHoe {

    private BaseharvesterHoe() {
    }


    public static String getBaseName() {
        return ChatUtils.colored(ConfigUtils.getString("harvesterhoe.item.name"));
    }

    /**
     * Each configured lore line is colored in place in the list returned from config.
     */
    public static List<String> getLore() {
        List<String> lore = ConfigUtils.getStringList("harvesterhoe.item.lore");
        for(int i = 0; i < lore.size(); i++) {
            lore.set(i, ChatUtils.colored(lore.get(i)));
        }
        return lore;
    }

    public static ItemStack getBaseWand() {
        ItemStack item = new ItemStack(Material.DIAMOND_HOE);
        item.setAmount(1);
        ItemMeta itemMeta = item.getItemMeta();
        itemMeta.setDisplayName(getBaseName());
        // The true flag allows level 5, above the enchantment's normal cap; HIDE_ENCHANTS keeps it
        // off the tooltip.
        itemMeta.addEnchant(Enchantment.DURABILITY, 5, true);
        itemMeta.setLore(getLore());
        itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        item.setItemMeta(itemMeta);
        return item;
    }

}
