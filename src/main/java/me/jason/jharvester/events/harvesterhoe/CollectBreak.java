/*
 * Harvests crops broken with the collect-mode hoe without destroying them: ripe wheat, potatoes,
 * carrots and nether wart are set back to their crop type with the drops added straight to the
 * inventory, and a bottom sugar cane gives every cane above it, which is then removed. Each break
 * of a handled crop is cancelled whether ripe or not, so unripe crops stay untouched and nothing
 * drops on the ground. A full inventory makes collectItems return false and gives nothing.
 */
package me.jason.jharvester.events.harvesterhoe;

import com.connorlinfoot.actionbarapi.ActionBarAPI;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import me.jason.jharvester.JHarvesterMain;
import me.jason.jharvester.items.CollectHarvesterHoe;
import me.jason.jharvester.utils.ChatUtils;
import me.jason.jharvester.utils.ConfigUtils;
import me.jason.jharvester.utils.InventoryUtils;
import me.jason.jharvester.utils.SoundUtils;

import org.bukkit.CropState;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Crops;

public class CollectBreak implements Listener {
	private JHarvesterMain main;
	
	public CollectBreak(JHarvesterMain main) {
		this.main = main;
	}
	
	/**
	 * Shared by all events on this listener to roll drop amounts.
	 */
	private Random random = ThreadLocalRandom.current();

	@EventHandler(priority = EventPriority.MONITOR)
	public void collectBreak(BlockBreakEvent event) {
		if (!event.isCancelled()) {
			Player player = event.getPlayer();
			ItemStack heldItem = player.getItemInHand();

			if (!heldItem.getType().equals(Material.valueOf(ConfigUtils.getString("harvesterhoe.item.type"))))
					return;

			if (!CollectHarvesterHoe.getCollectName().equals(heldItem.getItemMeta().getDisplayName()))
				return;

			if (event.getBlock().getType().equals(Material.CROPS)) {
				Crops crop = (Crops) event.getBlock().getState().getData();
				if (crop.getState().equals(CropState.RIPE)) {
					// nextInt(3) + 1 gives 1 to 3 seeds, added only when the one wheat was
					// collected.
					int randomSeedAmount = random.nextInt(3) + 1;
					if (collectItems(player, "wheat", 1, Material.CROPS, Material.WHEAT, event.getBlock()))
						player.getInventory().addItem(new ItemStack(Material.SEEDS, randomSeedAmount));
				}
				event.setCancelled(true);
			}

			else if (event.getBlock().getType().equals(Material.POTATO)) {
				// Data 7 is the ripe stage tested for potatoes and carrots; drops are nextInt(4) +
				// 1, so 1 to 4.
				if (event.getBlock().getData() == 7) {// is fully grown
					int randomPotatoAmount = random.nextInt(4) + 1; 
					collectItems(player, "potato", randomPotatoAmount, Material.POTATO, Material.POTATO_ITEM, event.getBlock());
				}
				event.setCancelled(true);
			}
			else if (event.getBlock().getType().equals(Material.CARROT)) {
				if (event.getBlock().getData() == 7) {// is fully grown
					int randomCarrotAmount = random.nextInt(4) + 1; 
					collectItems(player, "carrot", randomCarrotAmount, Material.CARROT, Material.CARROT_ITEM, event.getBlock());		
				}
				event.setCancelled(true);
			} else if (event.getBlock().getType().equals(Material.NETHER_WARTS)) {
				// Nether wart is ripe at data 3 here and yields nextInt(3) + 2, so 2 to 4 warts.
				if (event.getBlock().getData() == 3) {// is fully grown
					int randomNetherWartAmount = random.nextInt(3) + 2; 
					collectItems(player, "netherwart", randomNetherWartAmount, Material.NETHER_WARTS, Material.NETHER_STALK, event.getBlock());
				}
				event.setCancelled(true);
			} else if (event.getBlock().getType().equals(Material.SUGAR_CANE_BLOCK)) {
				// Only a cane standing on sand, grass or dirt is collected, so breaking a higher
				// cane is just cancelled.
				if (event.getBlock().getRelative(BlockFace.DOWN).getType().equals(Material.SAND) 
						|| event.getBlock().getRelative(BlockFace.DOWN).getType().equals(Material.GRASS)
						| event.getBlock().getRelative(BlockFace.DOWN).getType().equals(Material.DIRT)) {
				int count = 0;
				Location sugarCanesUpwards = event.getBlock().getLocation();	
				List<Block> sugarList = new ArrayList<Block>();
				// Counts canes from the broken one upward. For a stalk of three broken at the
				// bottom, count reaches 3 and sugarList holds the three blocks above the start,
				// the last being the first non-cane, which is left out of the blocks cleared.
				while (sugarCanesUpwards.getBlock().getType().equals(Material.SUGAR_CANE_BLOCK)) {
					sugarCanesUpwards.add(0, 1, 0);
					sugarList.add(sugarCanesUpwards.getBlock());
					count++;
				}
				// subList(0, count - 1) drops the non-cane block at the end; a lone cane gives
				// count 1 and an empty list.
				List<Block> reversedSugarList = Lists.reverse(sugarList.subList(0, count - 1));	
				// After the decrement count is the number of canes above the broken base, 2 for a
				// three-high stalk, and that many are given; a lone cane gives nothing.
				if (--count > 0) {
					// Clears from the top down once the canes are collected; the base block is left
					// as cane.
					if (collectItems(player, "sugarcane", count, Material.SUGAR_CANE_BLOCK, Material.SUGAR_CANE, event.getBlock()))
					    for (Block block : reversedSugarList) {
					    	block.setType(Material.AIR);
					    }				
					}
				}				
				event.setCancelled(true);
			}
		}
	}

	/**
	 * Sets block back to blockType, adds amount of itemType, and shows the collect.<material>
	 * message with %amount% filled in on the action bar; true means the items were given.
	 */
	private static boolean collectItems(Player player, String material, int amount, Material blockType,
			Material itemType, Block block) {
		// When full, nothing is given and the block is not reset, so with the break cancelled the
		// crop stays ripe; false tells the caller that nothing was collected.
		if (InventoryUtils.inventoryFull(player)) {
			ActionBarAPI.sendActionBar(player, ChatUtils.colored("&c&lINVENTORY IS FULL."));
			return false;
		}
		// For sugar cane the base block is already cane, so this leaves it as it is.
		block.setType(blockType);
		player.getInventory().addItem(new ItemStack(itemType, amount));
		ActionBarAPI.sendActionBar(player,
				ChatUtils.colored(ConfigUtils.getString("messages.harvesterhoe.collect." + material).replace("%amount%", Integer.toString(amount))));
		SoundUtils.playCustomSound(player, "sounds.harvesterhoe.collect");
		return true;
	}

}
