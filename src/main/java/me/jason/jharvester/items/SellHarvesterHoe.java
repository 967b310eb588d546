/*
 * Builds the sell harvester hoe and its name. The break handler compares a held hoe's display name
 * against getSellName, so changing the name format or the configured suffix stops older hoes from
 * selling. The item is a single diamond hoe with the shared colored lore and a hidden Unbreaking
 * 5.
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

public class SellHarvesterHoe {

    private SellHarvesterHoe() {
    }


    public static String getSellName() {
        // The base name plus the sell suffix must stay identical between building and matching,
        // because the match is an exact string comparison.
        return ChatUtils.colored(BaseharvesterHoe.getBaseName() + ConfigUtils.getString("harvesterhoe_type_name.sell_harvesterhoe_name"));
    }

    public static List<String> getLore() {
        List<String> lore = ConfigUtils.getStringList("harvesterhoe.item.lore");
        for(int i = 0; i < lore.size(); i++) {
            lore.set(i, ChatUtils.colored(lore.get(i)));
        }
        return lore;
    }

    public static ItemStack getSellWand() {
        ItemStack item = new ItemStack(Material.DIAMOND_HOE);
        item.setAmount(1);
        ItemMeta itemMeta = item.getItemMeta();
        // The name set here is the one the sell break handler later checks for.
        itemMeta.setDisplayName(getSellName());
        itemMeta.addEnchant(Enchantment.DURABILITY, 5, true);
        itemMeta.setLore(getLore());
        itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        item.setItemMeta(itemMeta);
        return item;
    }

}
