/*
 * Turns ripe crops broken with the sell hoe straight into money instead of drops. The break
 * handler only acts on uncancelled breaks where the held item is the configured type and has the
 * sell hoe's exact name. For each crop kind it checks ripeness, picks an amount, and passes it to
 * sellItems. sellItems replants the block, prices the amount with a permission multiplier, pays
 * the player, and notifies them. Every matched crop break is cancelled, ripe or not, so the hoe
 * never breaks these blocks normally.
 */
package me.jason.jharvester.events.harvesterhoe;

import com.connorlinfoot.actionbarapi.ActionBarAPI;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import me.jason.jharvester.JHarvesterMain;
import me.jason.jharvester.Permissions;
import me.jason.jharvester.items.SellHarvesterHoe;
import me.jason.jharvester.utils.ChatUtils;
import me.jason.jharvester.utils.ConfigUtils;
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

public class SellBreak implements Listener {

    private JHarvesterMain main;

    public SellBreak(JHarvesterMain main) {
        this.main = main;
    }

    /**
     * Supplies the random drop counts for potatoes, carrots and nether warts.
     */
    private Random random = ThreadLocalRandom.current();

    /**
     * MONITOR runs after other listeners have decided cancellation, so breaks that were vetoed
     * elsewhere are skipped by the check below.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void sellBreak(BlockBreakEvent event) {
        if(!event.isCancelled()) {
            Player player = event.getPlayer();
            ItemStack heldItem = player.getItemInHand();
            // Material.valueOf throws IllegalArgumentException if the configured type is not a
            // Material name.
            if (heldItem.getType().equals(Material.valueOf(ConfigUtils.getString("harvesterhoe.item.type")))) {
                // The display name must equal the sell hoe name exactly, so renamed hoes or a
                // changed name in config stop matching.
                if (SellHarvesterHoe.getSellName().equals(heldItem.getItemMeta().getDisplayName())) {

                    //Wheat
                    if (event.getBlock().getType().equals(Material.CROPS)) {
                        // The growth state is read from the block's material data, and only RIPE
                        // wheat sells, always as an amount of 1.
                        Crops cropState = (Crops) event.getBlock().getState().getData();
                        if (cropState.getState().equals(CropState.RIPE)) {
                            sellItems(player, "wheat", 1, Material.CROPS, event.getBlock());
                        }
                        event.setCancelled(true);

                    //Potatoes
                    } else if (event.getBlock().getType().equals(Material.POTATO)) {
                        // Data 7 is the last potato growth stage; younger plants are only
                        // protected from breaking.
                        if (event.getBlock().getData() == 7) {
                            // Gives 1 to 4 potatoes.
                            int randomInt = random.nextInt(4) + 1;
                            sellItems(player, "potato", randomInt, Material.POTATO, event.getBlock());
                        }
                        event.setCancelled(true);

                    //Carrots
                    } else if (event.getBlock().getType().equals(Material.CARROT)) {
                        if (event.getBlock().getData() == 7) {
                            // Gives 1 to 4 carrots, only at full growth (data 7).
                            int randomInt = random.nextInt(4) + 1;
                            sellItems(player, "carrot", randomInt, Material.CARROT, event.getBlock());
                        }
                        event.setCancelled(true);

                    //Nether warts
                    } else if (event.getBlock().getType().equals(Material.NETHER_WARTS)) {
                        // Nether wart is fully grown at data 3.
                        if (event.getBlock().getData() == 3) {
                            // Gives 2 to 4 warts.
                            int randomInt = random.nextInt(3) + 2;
                            sellItems(player, "netherwart", randomInt, Material.NETHER_WARTS, event.getBlock());
                        }
                        event.setCancelled(true);

                    //Sugar cane
                    } else if (event.getBlock().getType().equals(Material.SUGAR_CANE_BLOCK)) {
                        // Only the bottom cane of a column, standing on sand, grass or dirt, is
                        // handled; breaking a cane above it just cancels.
                        if (event.getBlock().getRelative(BlockFace.DOWN).getType().equals(Material.SAND) || event.getBlock().getRelative(BlockFace.DOWN).getType().equals(Material.GRASS) | event.getBlock().getRelative(BlockFace.DOWN).getType().equals(Material.DIRT)) {
                            int sugarCane = 0;
                            Location location = event.getBlock().getLocation();
                            List<Block> sugarCaneBlocks = new ArrayList<>();
                            // Counts canes from the broken block upward and records the block
                            // above each one, so a column of 3 gives a count of 3 and blocks y+1
                            // to y+3. y+3 is no cane and is left out of the blocks cleared.
                            while (location.getBlock().getType().equals(Material.SUGAR_CANE_BLOCK)) {
                                location.add(0, 1, 0);
                                sugarCaneBlocks.add(location.getBlock());
                                sugarCane++;
                            }
                            // Dropping the last recorded block leaves only the canes above the
                            // base; reversing clears them from the top down. For a column of 3,
                            // the list y+1..y+3 becomes y+2, y+1.
                            List<Block> reverse = Lists.reverse(sugarCaneBlocks.subList(0, sugarCane - 1));
                            // The decrement drops the non-cane block from the count, so a column
                            // of 3 sells 2. A lone cane counts 1, becomes 0 and sells nothing. The
                            // base cane is kept and rewritten by sellItems.
                            if(--sugarCane > 0) {
                                sellItems(player, "sugarcane", sugarCane, Material.SUGAR_CANE_BLOCK, event.getBlock());
                                for(Block block : reverse) {
                                    block.setType(Material.AIR);
                                }
                            }
                        }
                        event.setCancelled(true);

                    }
                }
            }
        }
    }

    /**
     * The multiplier is the highest i from 1 to 9 whose boost permission the player holds, or 1 if
     * none. With boosts 2 and 5 it is 5.
     */
    private static void sellItems(Player player, String material, int amount, Material blockType, Block block) {
        int multiplier = 1;
        for(int i = 1; i < 10; i++ ) {
            if(player.hasPermission(Permissions.harvesterBoost() + i)) {
                multiplier = i;
            }
        }
        // Rewriting the block with its own type resets its data to 0, leaving the crop replanted
        // at its first stage.
        block.setType(blockType);
        // With a configured price of 2.5, an amount of 3 and a multiplier of 2, this gives 15.0.
        double sellPrice = ConfigUtils.getDouble("sellprices.harvesterhoe." + material)*amount*multiplier;
        // %amount% is filled in before coloring; %price% is filled in afterwards as
        // Double.toString text, such as "15.0".
        String chatMessage = ChatUtils.colored(ConfigUtils.getString("messages.harvesterhoe.sell." + material).replace("%amount%", Integer.toString(amount)));
        ActionBarAPI.sendActionBar(player, chatMessage.replace("%price%", Double.toString(sellPrice)));
        JHarvesterMain.economy.depositPlayer(player, sellPrice);
        SoundUtils.playCustomSound(player, "sounds.harvesterhoe.sell");
    }
}
