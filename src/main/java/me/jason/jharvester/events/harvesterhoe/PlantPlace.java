/*
 * Right-clicking a block with a planting-mode hoe buys and places the crop named in the hoe's
 * display name on the block above, charging buyprices.harvesterhoe.<crop> through the Vault
 * economy. Wheat, potatoes and carrots go on grass or dirt, which is first changed to block id 60
 * with data 7; nether wart goes on soul sand; sugar cane goes on sand directly, or on grass or
 * dirt only with water near the clicked block. The interaction is cancelled only for sugar cane.
 */
package me.jason.jharvester.events.harvesterhoe;

import com.connorlinfoot.actionbarapi.ActionBarAPI;

import me.jason.jharvester.JHarvesterMain;
import me.jason.jharvester.items.PlantHarvesterHoe;
import me.jason.jharvester.utils.ChatUtils;
import me.jason.jharvester.utils.ConfigUtils;
import me.jason.jharvester.utils.SoundUtils;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class PlantPlace implements Listener {
	private JHarvesterMain main;
	
	public PlantPlace(JHarvesterMain main) {
		this.main = main;
	}

	/**
	 * Needed for the numeric setTypeIdAndData call.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.MONITOR)
	public void playerInteract(PlayerInteractEvent event) {
		if (!event.isCancelled()) {
			Player player = event.getPlayer();
			ItemStack heldItem = player.getItemInHand();

			if (!heldItem.getType().equals(Material.valueOf(ConfigUtils.getString("harvesterhoe.item.type"))))
					return;

			// Right-clicks on air go to the mode-switching listener instead.
			if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
				return;
			}

			// The null test runs first because contains would fail on a hoe without a custom name.
			if (heldItem.getItemMeta().getDisplayName() == null || !heldItem.getItemMeta().getDisplayName().contains(PlantHarvesterHoe.getPlantBaseName()))
				return;

			Block block = event.getClickedBlock();

			if (block.getType().equals(Material.GRASS) || block.getType().equals(Material.DIRT)) {
				Location growAbove = block.getLocation().add(0, 1, 0);
				if (heldItem.getItemMeta().getDisplayName().contains("WHEAT")) {
					// The ground is changed before plantCrops checks space and money, so it stays
					// changed even if nothing is planted.
					block.setTypeIdAndData(60, (byte) 7, true);
					plantCrops(player, growAbove, Material.CROPS, "wheat");
				} else if (heldItem.getItemMeta().getDisplayName().contains("POTATO")) {
					block.setTypeIdAndData(60, (byte) 7, true);
					plantCrops(player, growAbove, Material.POTATO, "potato");
				} else if (heldItem.getItemMeta().getDisplayName().contains("CARROT")) {
					block.setTypeIdAndData(60, (byte) 7, true);
					plantCrops(player, growAbove, Material.CARROT, "carrot");
				} else if (heldItem.getItemMeta().getDisplayName().contains("SUGARCANE")) {
					// true once any water block is found within two blocks
					boolean waterNearby = false;
				    // Walks the 5 by 5 by 5 cube of 125 blocks around the clicked block; moving
				    // water counts at any offset, still water only away from the centre.
				    for(int yplus = -2; yplus <= 2; yplus++) {
				      for(int xplus = -2; xplus <= 2; xplus++) {
				        for(int zplus = -2; zplus <= 2; zplus++) {
				          if((block.getRelative(xplus, yplus, zplus).getType() == Material.WATER) || ((block.getRelative(xplus, yplus, zplus).getType() == Material.STATIONARY_WATER) && 
				            ((xplus != 0) || (yplus != 0) || (zplus != 0)))) {
				            waterNearby = true;
				          }
				        }
				      }
				    }
				    if (waterNearby) {
				    	plantCrops(player, growAbove, Material.SUGAR_CANE_BLOCK, "sugarcane");
				    } else {
				    	// No cane is placed and nothing is charged when no water was found.
				    	player.sendMessage(ChatColor.RED + "You cannot place a plate trap within five blocks of other plate traps!");
				    }
					// Cancelled whether or not the cane was planted.
					event.setCancelled(true);
				}
			}
			else if (block.getType().equals(Material.SOUL_SAND)) {
				Location growAbove = block.getLocation().add(0, 1, 0);
				if (heldItem.getItemMeta().getDisplayName().contains("NETHERWART")) {
					// Soul sand needs no water check and the event is left uncancelled.
					plantCrops(player, growAbove, Material.NETHER_WARTS, "netherwart");
				}
			} else if (block.getType().equals(Material.SAND)) {
				Location growAbove = block.getLocation().add(0, 1, 0);
				if (heldItem.getItemMeta().getDisplayName().contains("SUGARCANE")) {
					plantCrops(player, growAbove, Material.SUGAR_CANE_BLOCK, "sugarcane");
					event.setCancelled(true);
				}
			}

		}
	}

	/**
	 * Sets the block at location only where it is air and once the price from
	 * buyprices.harvesterhoe.<item> is withdrawn. %price% in the message shows the same amount.
	 */
	private static void plantCrops(Player player, Location location, Material material, String item) {
		// The boxed Double prints as, for example, 5.0 for a configured price of 5, in both the
		// message and the verbose log.
		Double buyPrice = ConfigUtils.getDouble("buyprices.harvesterhoe."+ item);
		// The air test comes first, so an occupied spot never triggers a withdrawal.
		if (!location.getBlock().getType().equals(Material.AIR) || !JHarvesterMain.economy.withdrawPlayer(player, buyPrice).transactionSuccess())
			return;
		location.getBlock().setType(material);
		String chatMessage = ChatUtils.colored(ConfigUtils.getString("messages.harvesterhoe.plant."+item).replace("%price%", buyPrice.toString()));
		ActionBarAPI.sendActionBar(player, chatMessage);
		
		SoundUtils.playCustomSound(player, "sounds.harvesterhoe.plant");
		if (ConfigUtils.getBoolean("verbose")) {
			System.out.println(player + " planted " + item + " and was charged $" + buyPrice.toString() + ".");
		}
	}
}
