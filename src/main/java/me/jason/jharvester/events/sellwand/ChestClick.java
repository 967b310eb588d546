/*
 * Sells the contents of a chest or trapped chest that is right-clicked while holding an item of
 * the configured sell wand type. Only the item's type is checked, not its name. Each stack whose
 * lower-cased material has a price under sellprices.sellwands is paid for at once, removed, and
 * added to running totals. One action bar message and sound then report either the totals or that
 * nothing sold.
 */
package me.jason.jharvester.events.sellwand;

import com.connorlinfoot.actionbarapi.ActionBarAPI;

import me.jason.jharvester.JHarvesterMain;
import me.jason.jharvester.utils.ChatUtils;
import me.jason.jharvester.utils.ConfigUtils;
import me.jason.jharvester.utils.SoundUtils;

import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ChestClick implements Listener {

    private JHarvesterMain main;

    public ChestClick(JHarvesterMain main) {
        this.main = main;
    }


    @EventHandler
    public void playerInteract(PlayerInteractEvent event) {
        if(event.getAction().equals(Action.RIGHT_CLICK_BLOCK) && !event.isCancelled()) {
            Player player = event.getPlayer();
            ItemStack heldItem = player.getItemInHand();
            if (heldItem.getType().equals(Material.valueOf(ConfigUtils.getString("sellwand.item.type")))) {
                if (event.getClickedBlock().getType().equals(Material.CHEST) || event.getClickedBlock().getType().equals(Material.TRAPPED_CHEST)) {
                    // Cancelling the click keeps the chest from opening when the wand is used on
                    // it.
                    event.setCancelled(true);
                    Chest chest = (Chest) event.getClickedBlock().getState();
                    // getBlockInventory covers only this block, so for a double chest only the
                    // clicked half is sold.
                    Inventory items = chest.getBlockInventory();
                    int itemCount = 0;
                    Double totalSellPrice = 0.0;
                    boolean sold = false;
                    for(ItemStack chestItem : items) {
                        // Empty slots are skipped, both null slots and plain air stacks.
                        if(chestItem != null && !chestItem.equals(new ItemStack(Material.AIR))) {
                            // The key uses the lower-cased material name, e.g. WHEAT looks up
                            // sellprices.sellwands.wheat.
                            if (ConfigUtils.getConfig().isSet("sellprices.sellwands." + chestItem.getType().toString().toLowerCase())) {
                                itemCount = itemCount + chestItem.getAmount();
                                // A stack of 64 priced at 0.5 pays 32.0.
                                Double sellPrice = chestItem.getAmount()*ConfigUtils.getDouble("sellprices.sellwands." + chestItem.getType().toString().toLowerCase());
                                JHarvesterMain.economy.depositPlayer(player, sellPrice);
                                totalSellPrice = totalSellPrice + sellPrice;
                                // Takes only this stack's amount; remove would also take equal
                                // stacks that are not paid yet.
                                items.removeItem(chestItem);
                                sold = true;
                            }
                        }
                    }
                    // sold is set only after at least one stack has been paid for, so a chest of
                    // unpriced items still gets the noitems message.
                    if(sold) {
                        String chatMessage = ChatUtils.colored(ConfigUtils.getString("messages.sellwand.sell").replace("%amount%", Integer.toString(itemCount)));
                        ActionBarAPI.sendActionBar(player, chatMessage.replace("%price%", totalSellPrice.toString()));
                        SoundUtils.playCustomSound(player, "sounds.sellwand.sell");
                    }
                    else {
                        ActionBarAPI.sendActionBar(player, ChatUtils.colored(ConfigUtils.getString("messages.sellwand.noitems")));
                        SoundUtils.playCustomSound(player, "sounds.sellwand.noitems");
                    }
                }
            }
        }
    }

}
