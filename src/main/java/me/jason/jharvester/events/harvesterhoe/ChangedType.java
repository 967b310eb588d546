/*
 * Right-clicking air with the hoe item switches its mode by replacing the held item with the one
 * the item classes build. Without sneaking the cycle is base to collect, collect to sell, sell to
 * wheat planting and any planting hoe back to collect, with the sell and plant steps gated by
 * permissions. Sneaking with a planting hoe instead cycles its crop: wheat, potato, carrot, nether
 * wart, sugar cane, then wheat again. The mode is told apart only by the display name.
 */
package me.jason.jharvester.events.harvesterhoe;

import me.jason.jharvester.JHarvesterMain;
import me.jason.jharvester.Permissions;
import me.jason.jharvester.items.BaseharvesterHoe;
import me.jason.jharvester.items.CollectHarvesterHoe;
import me.jason.jharvester.items.PlantHarvesterHoe;
import me.jason.jharvester.items.SellHarvesterHoe;
import me.jason.jharvester.utils.ChatUtils;
import me.jason.jharvester.utils.ConfigUtils;
import me.jason.jharvester.utils.SoundUtils;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class ChangedType implements Listener {
	private JHarvesterMain main;
	
	public ChangedType(JHarvesterMain main) {
		this.main = main;
	}

	@EventHandler
	public void playerInteract(PlayerInteractEvent event) {
		// Only clicks on air; block clicks with a planting hoe are handled by the planting
		// listener.
		if (event.getAction().equals(Action.RIGHT_CLICK_AIR)) {
			Player player = event.getPlayer();
			ItemStack itemInHand = player.getItemInHand();
			
			if (!itemInHand.getType().equals(Material.valueOf(ConfigUtils.getString("harvesterhoe.item.type")))) 
				return;
			String itemInHandName = itemInHand.getItemMeta().getDisplayName();
			// A hoe with no custom name is not one of the mode items.
			if (itemInHandName == null)
				return;
			// Sneaking is tested first, so sneaking with a base, collect or sell hoe changes
			// nothing; the change sound still plays in that case.
			if (player.isSneaking()) {
				if (itemInHandName.equals(PlantHarvesterHoe.getPlantName("wheat"))) {
					player.setItemInHand(PlantHarvesterHoe.getPlantWand("potato"));
				} else if (itemInHandName.equals(PlantHarvesterHoe.getPlantName("potato"))) {
					player.setItemInHand(PlantHarvesterHoe.getPlantWand("carrot"));
				} else if (itemInHandName.equals(PlantHarvesterHoe.getPlantName("carrot"))) {
					player.setItemInHand(PlantHarvesterHoe.getPlantWand("netherwart"));
				} else if (itemInHandName.equals(PlantHarvesterHoe.getPlantName("netherwart"))) {
					player.setItemInHand(PlantHarvesterHoe.getPlantWand("sugarcane"));
				} else if (itemInHandName.equals(PlantHarvesterHoe.getPlantName("sugarcane"))) {
					player.setItemInHand(PlantHarvesterHoe.getPlantWand("wheat"));
				}
				SoundUtils.playCustomSound(player, "sounds.harvesterhoe.change");
			} 
			else if (itemInHandName.equals(BaseharvesterHoe.getBaseName())) {
				player.setItemInHand(CollectHarvesterHoe.getCollectWand());
				SoundUtils.playCustomSound(player, "sounds.harvesterhoe.change");

			}
			else if (itemInHandName.equals(CollectHarvesterHoe.getCollectName())) {
				if (player.hasPermission(Permissions.harvesterSell())) {
					player.setItemInHand(SellHarvesterHoe.getSellWand());	
					SoundUtils.playCustomSound(player, "sounds.harvesterhoe.change");
				} else {
					// Without permission the hoe stays in collect mode and the player gets the
					// configured refusal.
					player.sendMessage(ChatUtils.colored(ConfigUtils.getString("messages.harvesterhoe.selltype")));
					SoundUtils.playCustomSound(player, "sounds.harvesterhoe.noperm");
				}
			}
			else if (itemInHandName.equals(SellHarvesterHoe.getSellName())) {
				if (player.hasPermission(Permissions.harvesterPlant())) {
					player.setItemInHand(PlantHarvesterHoe.getPlantWand("wheat"));
					SoundUtils.playCustomSound(player, "sounds.harvesterhoe.change");
				} else {
					player.sendMessage(ChatUtils.colored(ConfigUtils.getString("messages.harvesterhoe.planttype")));
					SoundUtils.playCustomSound(player, "sounds.harvesterhoe.noperm");
				}
			}
			else if (itemInHandName.contains(PlantHarvesterHoe.getPlantBaseName())) {
				// Exact names are compared above before this contains test, which catches every
				// planting hoe whatever its crop.
				player.setItemInHand(CollectHarvesterHoe.getCollectWand());
				SoundUtils.playCustomSound(player, "sounds.harvesterhoe.change");
			}
	
		}
	
	}
		
	
}
