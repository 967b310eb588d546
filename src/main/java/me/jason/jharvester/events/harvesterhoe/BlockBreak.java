/*
 * Cancels any block break made while holding the base-mode hoe, identified by the configured item
 * material and the base display name, and tells the player with the configured active message.
 */
package me.jason.jharvester.events.harvesterhoe;

import me.jason.jharvester.JHarvesterMain;
import me.jason.jharvester.items.BaseharvesterHoe;
import me.jason.jharvester.utils.ChatUtils;
import me.jason.jharvester.utils.ConfigUtils;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class BlockBreak implements Listener {
	private JHarvesterMain main;
	
	public BlockBreak(JHarvesterMain main) {
		this.main = main;
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void BlockBreak(BlockBreakEvent event) {
		if (!event.isCancelled()) {
			Player player = event.getPlayer();
			ItemStack heldItem = player.getItemInHand();
			// Material.valueOf throws when harvesterhoe.item.type is not an exact Material
			// constant name.
			if (!heldItem.getType().equals(Material.valueOf(ConfigUtils.getString("harvesterhoe.item.type"))))
					return;
			// Called on the base name so a held item without a display name just fails the match.
			if (!BaseharvesterHoe.getBaseName().equals(heldItem.getItemMeta().getDisplayName()))
				return;
			event.setCancelled(true);
			player.sendMessage(ChatUtils.colored(ConfigUtils.getString("messages.harvesterhoe.active")));
		}
	}

}
