/*
 * Builds the collect harvester hoe. It is a single diamond hoe named with the base name plus the
 * configured collect suffix, with the shared colored lore and a hidden Unbreaking 5. Code that
 * identifies the hoe by name must compare against getCollectName.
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

public class CollectHarvesterHoe {

    private CollectHarvesterHoe() {
    }


    public static String getCollectName() {
        // The suffix is read raw from config and colored together with the already colored base
        // name.
        return ChatUtils.colored(BaseharvesterHoe.getBaseName() + ConfigUtils.getString("harvesterhoe_type_name.collect_harvesterhoe_name"));
    }

    public static List<String> getLore() {
        // The lore comes from the same config key as the base hoe, so every hoe kind shows the
        // same lore.
        List<String> lore = ConfigUtils.getStringList("harvesterhoe.item.lore");
        for(int i = 0; i < lore.size(); i++) {
            lore.set(i, ChatUtils.colored(lore.get(i)));
        }
        return lore;
    }

    public static ItemStack getCollectWand() {
        ItemStack item = new ItemStack(Material.DIAMOND_HOE);
        item.setAmount(1);
        ItemMeta itemMeta = item.getItemMeta();
        itemMeta.setDisplayName(getCollectName());
        itemMeta.addEnchant(Enchantment.DURABILITY, 5, true);
        itemMeta.setLore(getLore());
        itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        item.setItemMeta(itemMeta);
        return item;
    }

}
