/*
 * Exercises the plugin end to end: each test builds a StandInServer rooted in a temporary folder
 * and loads the plugin through the test class loader. It then joins players with a balance and
 * permissions, and drives console and player commands, right clicks and block breaks through that
 * server. What the plugin sends players comes back as printed lines such as "[Steve] ...", "[Steve
 * action bar] ..." or "[Steve sound] ...". System.out is therefore swapped for a buffer before
 * each test and restored after it, and assertions search that buffer. Expected texts are rebuilt
 * from the loaded config and coloured as the plugin colours them, so they follow config edits,
 * while block and balance checks read the same server's world and economy.
 */
package me.jason.jharvester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import me.jason.jharvester.items.BaseharvesterHoe;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/**
 * Each job of the plug-in, loaded by the stand-in server from the test class path and driven as
 * players and the console would.
 */
public class JHarvesterTest {
	/**
	 * A new folder per test, so each server writes its own plugins/JHarvester/config.yml and
	 * nothing carries over between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * The real stream, saved when JUnit builds the test object, before captureOutput replaces it;
	 * restoreOutput needs it to put standard output back.
	 */
	private final PrintStream stdout = System.out;
	/**
	 * Holds everything printed during one test; JUnit 4 builds a new test object for each test
	 * method, so every test starts with an empty buffer.
	 */
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private StandInServer server;
	private JavaPlugin plugin;

	@Before
	public void captureOutput() throws Exception {
		// Autoflush and UTF-8 match out(), which decodes as UTF-8, so the non-ASCII colour
		// character survives the round trip.
		System.setOut(new PrintStream(output, true, "UTF-8"));
	}

	@After
	public void restoreOutput() {
		System.setOut(stdout);
	}

	/**
	 * Called twice in startsWithVaultAndDisablesItselfWithout; the second call replaces both
	 * fields with a server on the same root, so the config written by the first one is already
	 * there.
	 */
	private void start(boolean withVault) throws Exception {
		server = new StandInServer(folder.getRoot(), withVault);
		plugin = server.load(getClass().getClassLoader());
	}

	/**
	 * The whole capture since the test began, so a contains check also matches a message sent by
	 * any earlier step, not only the last one.
	 */
	private String out() throws Exception {
		return output.toString("UTF-8");
	}

	/**
	 * Same translation as ChatUtils.colored, applied to the value in the loaded config, so the
	 * expected text equals what the plugin sends.
	 */
	private String msg(String path) {
		return ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(path));
	}

	/**
	 * Null gives the base name; otherwise the mode's suffix is appended, e.g. "sell" appends
	 * harvesterhoe_type_name.sell_harvesterhoe_name to harvesterhoe.item.name.
	 */
	private String hoeName(String mode) {
		String name = msg("harvesterhoe.item.name");
		return mode == null ? name : name + msg("harvesterhoe_type_name." + mode + "_harvesterhoe_name");
	}

	/**
	 * The selected crop follows in brackets, e.g. plantName("WHEAT") is hoeName("plant") plus "
	 * &8[&a&nWHEAT&8]" coloured.
	 */
	private String plantName(String crop) {
		return hoeName("plant") + ChatColor.translateAlternateColorCodes('&', " &8[&a&n" + crop + "&8]");
	}

	private String held(Player player) {
		return player.getItemInHand().getItemMeta().getDisplayName();
	}

	/** Gives the hoe from the console and right-clicks the air that many times. */
	private Player withHoe(String name, double balance, int clicks, String... permissions) {
		// The console gives the hoe, and callers then read it back through getItemInHand, so it
		// must land in the held slot.
		Player player = server.join(name, balance, permissions);
		server.dispatchCommand(server.console, "hh give " + name);
		// A null block makes each click a right click on air, which advances the hoe's mode as far
		// as the permissions allow.
		for (int i = 0; i < clicks; i++) {
			server.rightClick(player, null);
		}
		return player;
	}

	/**
	 * Physics off, so setting a block changes none of its neighbours; the returned Block is kept
	 * and read again after events to see what the plugin changed.
	 */
	private Block set(int x, int y, int z, Material type, int data) {
		Block block = server.world.getBlockAt(x, y, z);
		block.setTypeIdAndData(type.getId(), (byte) data, false);
		return block;
	}

	/**
	 * getData is a byte, so the data is compared as a number; e.g. a replanted crop must read 0.
	 */
	private void assertBlock(Block block, Material type, int data) {
		assertEquals(type, block.getType());
		assertEquals(data, block.getData());
	}

	/**
	 * Sums amounts over every slot, skipping empty ones, so a drop split over several stacks
	 * counts in full.
	 */
	private int count(Inventory inventory, Material type) {
		int count = 0;
		for (ItemStack item : inventory) {
			count += item != null && item.getType() == type ? item.getAmount() : 0;
		}
		return count;
	}

	@Test
	public void startsWithVaultAndDisablesItselfWithout() throws Exception {
		// With Vault the plugin enables and saves its default config.yml.
		start(true);
		assertTrue(plugin.isEnabled());
		assertTrue(new File(folder.getRoot(), "plugins/JHarvester/config.yml").isFile());

		// Without Vault it disables itself; after that hh give hands out nothing, and a hoe in
		// hand no longer stops a ripe crop from breaking to AIR.
		start(false);
		assertFalse(plugin.isEnabled());
		assertTrue(out().contains("[JHarvester] You don't have vault in your plugins folder."));
		Player steve = server.join("Steve", 0);
		server.dispatchCommand(server.console, "hh give Steve");
		assertNull(steve.getInventory().getItem(0));
		steve.setItemInHand(BaseharvesterHoe.getBaseWand());
		Block crop = set(0, 64, 0, Material.CROPS, 7);
		server.breakBlock(steve, crop);
		assertBlock(crop, Material.AIR, 0);
	}

	@Test
	public void consoleGivesTheBaseHoe() throws Exception {
		start(true);
		Player steve = server.join("Steve", 0);
		// The hoe goes to slot 0, the received message names the sender (CONSOLE here) and the
		// LEVEL_UP sound plays.
		server.dispatchCommand(server.console, "hh give Steve");
		ItemStack hoe = steve.getInventory().getItem(0);
		assertEquals(Material.DIAMOND_HOE, hoe.getType());
		assertEquals(hoeName(null), hoe.getItemMeta().getDisplayName());
		List<String> lore = new ArrayList<>();
		for (String line : plugin.getConfig().getStringList("harvesterhoe.item.lore")) {
			lore.add(ChatColor.translateAlternateColorCodes('&', line));
		}
		assertEquals(lore, hoe.getItemMeta().getLore());
		assertTrue(out().contains("[Steve] " + msg("messages.harvesterhoe.received").replace("%sender%", "CONSOLE")));
		assertTrue(out().contains("[Steve sound] LEVEL_UP"));

		// Neither a missing name nor an unknown player gives a second hoe, and one of them must
		// print "Player not found.".
		server.dispatchCommand(server.console, "hh give");
		server.dispatchCommand(server.console, "hh give Alex");
		assertNull(steve.getInventory().getItem(1));
		assertTrue(out().contains("Player not found."));
	}

	@Test
	public void playerGivesTheHoeOnlyWithAdminPermission() throws Exception {
		start(true);
		// Permissions.wandAdmin() lets a player give hoes, and %sender% then holds that player's
		// name.
		Player admin = server.join("Admin", 0, Permissions.wandAdmin());
		Player steve = server.join("Steve", 0);
		server.dispatchCommand(admin, "hh give Steve");
		assertEquals(hoeName(null), steve.getInventory().getItem(0).getItemMeta().getDisplayName());
		assertTrue(out().contains("[Steve] " + msg("messages.harvesterhoe.received").replace("%sender%", "Admin")));

		// Without that permission Steve gets the nopermission message and no hoe.
		server.dispatchCommand(steve, "hh give Steve");
		assertNull(steve.getInventory().getItem(1));
		assertTrue(out().contains("[Steve] " + msg("messages.nopermission")));

		// hh without arguments answers with the usage line for give.
		server.dispatchCommand(admin, "hh");
		assertTrue(out().contains("[Admin] " + ChatColor.translateAlternateColorCodes('&', "&e>> /hh give <player>")));
	}

	@Test
	public void baseHoeBreaksNothing() throws Exception {
		start(true);
		// Zero clicks leave the base hoe, which cancels breaking even a ripe crop and sends the
		// active message.
		Player steve = withHoe("Steve", 0, 0);
		Block crop = set(0, 64, 0, Material.CROPS, 7);
		server.breakBlock(steve, crop);
		assertBlock(crop, Material.CROPS, 7);
		assertTrue(out().contains("[Steve] " + msg("messages.harvesterhoe.active")));

		Player alex = server.join("Alex", 100, Permissions.harvesterSell(), Permissions.harvesterPlant());
		// A plain diamond hoe with no display name gets none of the hoe's behaviour despite both
		// permissions: the click on sand plants nothing and the crop breaks to AIR.
		alex.setItemInHand(new ItemStack(Material.DIAMOND_HOE));
		server.rightClick(alex, null);
		server.rightClick(alex, set(0, 63, 1, Material.SAND, 0));
		server.breakBlock(alex, crop);
		assertNull(held(alex));
		assertBlock(crop.getRelative(0, 0, 1), Material.AIR, 0);
		assertBlock(crop, Material.AIR, 0);
	}

	@Test
	public void rightClickingAirSwitchesModeWithPermission() throws Exception {
		start(true);
		// One click moves the base hoe to collect; without the sell permission further clicks stay
		// on collect and send the selltype message.
		Player none = withHoe("None", 0, 1);
		assertEquals(hoeName("collect"), held(none));
		server.rightClick(none, null);
		assertEquals(hoeName("collect"), held(none));
		assertTrue(out().contains("[None] " + msg("messages.harvesterhoe.selltype")));

		// With only the sell permission, three clicks stop at sell and the third sends planttype.
		Player seller = withHoe("Seller", 0, 3, Permissions.harvesterSell());
		assertEquals(hoeName("sell"), held(seller));
		assertTrue(out().contains("[Seller] " + msg("messages.harvesterhoe.planttype")));

		// With both permissions the third click reaches plant mode, starting at WHEAT.
		Player all = withHoe("All", 0, 3, Permissions.harvesterSell(), Permissions.harvesterPlant());
		assertEquals(plantName("WHEAT"), held(all));
		// While sneaking, each click on air cycles the crop: WHEAT, POTATO, CARROT, NETHERWART,
		// SUGARCANE, then WHEAT again.
		all.setSneaking(true);
		for (String crop : new String[] { "POTATO", "CARROT", "NETHERWART", "SUGARCANE", "WHEAT" }) {
			server.rightClick(all, null);
			assertEquals(plantName(crop), held(all));
		}
		// A click without sneaking leaves plant mode and returns to collect.
		all.setSneaking(false);
		server.rightClick(all, null);
		assertEquals(hoeName("collect"), held(all));
	}

	@Test
	public void collectHoeHarvestsRipeCropsAndReplants() throws Exception {
		start(true);
		Player steve = withHoe("Steve", 0, 1);
		Inventory inventory = steve.getInventory();
		// Data 7 is ripe wheat: it yields one wheat and one to three seeds, and the crop is
		// replanted at data 0.
		Block wheat = set(0, 64, 0, Material.CROPS, 7);
		server.breakBlock(steve, wheat);
		assertBlock(wheat, Material.CROPS, 0);
		assertEquals(1, count(inventory, Material.WHEAT));
		int seeds = count(inventory, Material.SEEDS);
		assertTrue(seeds >= 1 && seeds <= 3);
		assertTrue(out().contains("[Steve action bar] " + msg("messages.harvesterhoe.collect.wheat").replace("%amount%", "1")));

		// Wheat at data 6 is left as is, while nether wart at data 3 counts as ripe, yields two to
		// four warts and is reset to 0.
		Block unripe = set(1, 64, 0, Material.CROPS, 6);
		Block wart = set(2, 64, 0, Material.NETHER_WARTS, 3);
		server.breakBlock(steve, unripe);
		server.breakBlock(steve, wart);
		assertBlock(unripe, Material.CROPS, 6);
		assertEquals(1, count(inventory, Material.WHEAT));
		assertBlock(wart, Material.NETHER_WARTS, 0);
		int warts = count(inventory, Material.NETHER_STALK);
		assertTrue(warts >= 2 && warts <= 4);

		set(3, 63, 0, Material.SAND, 0);
		// A three-high cane column capped by sand: breaking the bottom keeps the bottom block and
		// takes the two above, giving 2 canes, and the sand stays.
		Block cane = set(3, 64, 0, Material.SUGAR_CANE_BLOCK, 0);
		set(3, 65, 0, Material.SUGAR_CANE_BLOCK, 0);
		set(3, 66, 0, Material.SUGAR_CANE_BLOCK, 0);
		set(3, 67, 0, Material.SAND, 0);
		server.breakBlock(steve, cane);
		assertEquals(2, count(inventory, Material.SUGAR_CANE));
		assertBlock(cane, Material.SUGAR_CANE_BLOCK, 0);
		assertBlock(cane.getRelative(0, 1, 0), Material.AIR, 0);
		assertBlock(cane.getRelative(0, 2, 0), Material.AIR, 0);
		assertBlock(cane.getRelative(0, 3, 0), Material.SAND, 0);

		// 36 stacks of dirt are more than enough to fill every free slot; with no empty slot, ripe
		// wheat is not harvested and a regrown cane is not broken.
		inventory.addItem(new ItemStack(Material.DIRT, 64 * 36));
		Block ripe = set(4, 64, 0, Material.CROPS, 7);
		server.breakBlock(steve, ripe);
		assertBlock(ripe, Material.CROPS, 7);
		assertEquals(1, count(inventory, Material.WHEAT));
		set(3, 65, 0, Material.SUGAR_CANE_BLOCK, 0);
		server.breakBlock(steve, cane);
		assertBlock(cane.getRelative(0, 1, 0), Material.SUGAR_CANE_BLOCK, 0);
	}

	@Test
	public void sellHoePaysPriceTimesAmountTimesHighestBoost() throws Exception {
		start(true);
		// Two clicks select sell; with boost permissions 2 and 5, only the highest, 5, applies.
		Player steve = withHoe("Steve", 0, 2, Permissions.harvesterSell(), "wands.hh.boost.2", "wands.hh.boost.5");
		Block potato = set(0, 64, 0, Material.POTATO, 7);
		server.breakBlock(steve, potato);
		assertBlock(potato, Material.POTATO, 0);
		// Payment is amount × 1.5 × 5, so the balance divided by 7.5 must be a whole count from 1
		// to 4; e.g. 3 potatoes pay 22.5, which the message shows for %price%.
		double amount = server.economy.getBalance(steve) / (1.5 * 5);
		assertTrue(amount == Math.rint(amount) && amount >= 1 && amount <= 4);
		assertTrue(out().contains("[Steve action bar] " + msg("messages.harvesterhoe.sell.potato")
				.replace("%amount%", Integer.toString((int) amount)).replace("%price%", Double.toString(server.economy.getBalance(steve)))));

		double balance = server.economy.getBalance(steve);
		Block unripe = set(1, 64, 0, Material.POTATO, 6);
		// An unripe potato is neither sold nor paid for.
		server.breakBlock(steve, unripe);
		assertBlock(unripe, Material.POTATO, 6);
		assertEquals(balance, server.economy.getBalance(steve), 0);

		set(2, 63, 0, Material.SAND, 0);
		Block cane = set(2, 64, 0, Material.SUGAR_CANE_BLOCK, 0);
		set(2, 65, 0, Material.SUGAR_CANE_BLOCK, 0);
		set(2, 66, 0, Material.DIRT, 0);
		// Two canes under dirt: only the upper cane is sold, paying 1 × 2.5 × 5 = 12.5, and the
		// dirt stays.
		server.breakBlock(steve, cane);
		assertBlock(cane.getRelative(0, 1, 0), Material.AIR, 0);
		assertBlock(cane.getRelative(0, 2, 0), Material.DIRT, 0);
		assertEquals(balance + 2.5 * 5, server.economy.getBalance(steve), 0);
	}

	@Test
	public void plantHoePlantsOnTheRightGroundForItsPrice() throws Exception {
		start(true);
		// Three clicks with both permissions give plant mode at WHEAT, with 100 to pay for
		// plantings.
		Player steve = withHoe("Steve", 100, 3, Permissions.harvesterSell(), Permissions.harvesterPlant());
		Block grass = set(0, 63, 0, Material.GRASS, 0);
		// Clicking grass tills it to SOIL at data 7, plants wheat above and charges 5, so 100
		// becomes 95.
		server.rightClick(steve, grass);
		assertBlock(grass, Material.SOIL, 7);
		assertBlock(grass.getRelative(0, 1, 0), Material.CROPS, 0);
		assertEquals(95, server.economy.getBalance(steve), 0);
		assertTrue(out().contains("[Steve action bar] " + msg("messages.harvesterhoe.plant.wheat").replace("%price%", "5.0")));

		steve.setSneaking(true);
		// Four sneaking clicks step through POTATO, CARROT and NETHERWART to SUGARCANE.
		for (int i = 0; i < 4; i++) {
			server.rightClick(steve, null);
		}
		Block dry = set(10, 63, 0, Material.GRASS, 0);
		// Cane on grass with no water placed near is refused with a red message and costs nothing.
		server.rightClick(steve, dry);
		assertBlock(dry.getRelative(0, 1, 0), Material.AIR, 0);
		assertTrue(out().contains("[Steve] " + ChatColor.RED + "You cannot place"));
		set(12, 62, 2, Material.STATIONARY_WATER, 0);
		set(10, 64, 0, Material.CHEST, 0);
		// After water is placed, a chest above still stops the planting; once it is cleared the
		// cane goes in.
		server.rightClick(steve, dry);
		assertBlock(dry.getRelative(0, 1, 0), Material.CHEST, 0);
		set(10, 64, 0, Material.AIR, 0);
		server.rightClick(steve, dry);
		assertBlock(dry.getRelative(0, 1, 0), Material.SUGAR_CANE_BLOCK, 0);
		Block sand = set(20, 63, 0, Material.SAND, 0);
		// Cane is planted on sand too; two canes at 5 each take the balance from 95 to 85.
		server.rightClick(steve, sand);
		assertBlock(sand.getRelative(0, 1, 0), Material.SUGAR_CANE_BLOCK, 0);
		assertEquals(85, server.economy.getBalance(steve), 0);

		// Four more sneaking clicks go WHEAT, POTATO, CARROT, NETHERWART; nether wart on soul sand
		// costs 6, so 85 becomes 79.
		for (int i = 0; i < 4; i++) {
			server.rightClick(steve, null);
		}
		Block soulSand = set(30, 63, 0, Material.SOUL_SAND, 0);
		server.rightClick(steve, soulSand);
		assertBlock(soulSand.getRelative(0, 1, 0), Material.NETHER_WARTS, 0);
		assertEquals(79, server.economy.getBalance(steve), 0);

		// With 3, Poor cannot pay 5 for wheat: nothing is planted and the balance stays.
		Player poor = withHoe("Poor", 3, 3, Permissions.harvesterSell(), Permissions.harvesterPlant());
		server.rightClick(poor, set(40, 63, 0, Material.DIRT, 0));
		assertBlock(server.world.getBlockAt(40, 64, 0), Material.AIR, 0);
		assertEquals(3, server.economy.getBalance(poor), 0);
	}

	@Test
	public void sellWandSellsThePricedContentsOfAChest() throws Exception {
		start(true);
		Player steve = server.join("Steve", 0);
		// The blaze rod is added to an empty inventory and works without any permission.
		steve.getInventory().addItem(new ItemStack(Material.BLAZE_ROD));
		Block chest = set(0, 64, 0, Material.CHEST, 0);
		Inventory items = ((Chest) chest.getState()).getBlockInventory();
		items.addItem(new ItemStack(Material.WHEAT, 128), new ItemStack(Material.CARROT_ITEM, 10), new ItemStack(Material.SEEDS, 3));
		// Only priced items sell: 128 wheat at 2.0 plus 10 carrots at 1.5 pay 271.0 for 138 items,
		// and the 3 unpriced seeds stay.
		server.rightClick(steve, chest);
		assertEquals(128 * 2.0 + 10 * 1.5, server.economy.getBalance(steve), 0);
		assertEquals(0, count(items, Material.WHEAT) + count(items, Material.CARROT_ITEM));
		assertEquals(3, count(items, Material.SEEDS));
		assertTrue(out().contains("[Steve action bar] " + msg("messages.sellwand.sell").replace("%amount%", "138").replace("%price%", "271.0")));

		// With only unpriced items left, the wand sends noitems and takes nothing.
		server.rightClick(steve, chest);
		assertEquals(3, count(items, Material.SEEDS));
		assertTrue(out().contains("[Steve action bar] " + msg("messages.sellwand.noitems")));

		items.addItem(new ItemStack(Material.WHEAT, 5));
		// Once Protection cancels the click, the wand leaves the 5 wheat in the chest.
		server.registerEvents(new Protection(), plugin);
		server.rightClick(steve, chest);
		assertEquals(5, count(items, Material.WHEAT));
	}

	/** A protection plug-in that lets nobody use a block. */
	public static class Protection implements Listener {
		/**
		 * LOWEST is called first, so the plugin's handlers at any later priority see the event
		 * already cancelled.
		 */
		@EventHandler(priority = EventPriority.LOWEST)
		public void protect(PlayerInteractEvent event) {
			event.setCancelled(true);
		}
	}
}
