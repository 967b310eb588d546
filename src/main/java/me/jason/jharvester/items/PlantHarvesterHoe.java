/*
 * Builds the plant harvester hoe for a given crop. The display name joins the base name, the
 * configured plant suffix, and the crop name upper-cased in brackets. getPlantBaseName leaves out
 * the bracketed crop and gives only the prefix. The item is a single diamond hoe with the shared
 * colored lore and a hidden Unbreaking 5.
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

public class PlantHarvesterHoe {

    private PlantHarvesterHoe() {
    }


    public static String getPlantBaseName() {
        return ChatUtils.colored(BaseharvesterHoe.getBaseName() + ConfigUtils.getString("harvesterhoe_type_name.plant_harvesterhoe_name"));
    }

    public static String getPlantName(String item) {
        // For "carrot", the text before coloring ends with " &8[&a&nCARROT&8]", so each crop gives
        // a different hoe name.
        return ChatUtils.colored(BaseharvesterHoe.getBaseName() + ConfigUtils.getString("harvesterhoe_type_name.plant_harvesterhoe_name") + " " + "&8[&a&n" +item.toUpperCase() + "&8]");
    }

    public static List<String> getLore() {
        // Lore is read from the shared harvesterhoe.item.lore key, so it does not mention the
        // crop.
        List<String> lore = ConfigUtils.getStringList("harvesterhoe.item.lore");
        for(int i = 0; i < lore.size(); i++) {
            lore.set(i, ChatUtils.colored(lore.get(i)));
        }
        return lore;
    }

    /**
     * The argument only changes the display name; material, enchantment and lore match the other
     * hoes.
     */
    public static ItemStack getPlantWand(String item) {
        ItemStack itemStack = new ItemStack(Material.DIAMOND_HOE);
        itemStack.setAmount(1);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(getPlantName(item));
        itemMeta.addEnchant(Enchantment.DURABILITY, 5, true);
        itemMeta.setLore(getLore());
        itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }
}
