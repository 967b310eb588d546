// Stand-in server's console: loads the plug-in jar given and reads what to do from standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Console {
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."), true);
		server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Console.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (!line.trim().isEmpty()) {
				try {
					run(server, line.trim().split(" +"), line);
				} catch (RuntimeException e) {
					System.out.println("Error: " + e + (e.getCause() == null ? "" : " caused by " + e.getCause()));
				}
			}
		}
	}

	private static void run(StandInServer server, String[] words, String line) {
		StandInPlayer player = (StandInPlayer) server.getPlayer(words[0]);
		if (words[0].equals("join")) {
			server.join(words[1], Double.parseDouble(words[2]), Arrays.copyOfRange(words, 3, words.length));
		} else if (words[0].equals("set")) {
			block(server, words).setTypeIdAndData(Material.valueOf(words[4]).getId(), words.length > 5 ? Byte.parseByte(words[5]) : 0, false);
		} else if (words[0].equals("store")) {
			((Chest) block(server, words).getState()).getBlockInventory().addItem(new ItemStack(Material.valueOf(words[4]), Integer.parseInt(words[5])));
		} else if (words[0].equals("give")) {
			server.getPlayer(words[1]).getInventory().addItem(new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3])));
		} else if (words[0].equals("look")) {
			Block block = block(server, words);
			System.out.println(block.getType() + " " + block.getData());
			if (block.getState() instanceof Chest) {
				print(((Chest) block.getState()).getBlockInventory());
			}
		} else if (words[0].equals("inv")) {
			player = (StandInPlayer) server.getPlayer(words[1]);
			print(player.getInventory());
			System.out.println("held slot " + player.getInventory().getHeldItemSlot() + ", balance " + server.economy.getBalance(player));
		} else if (player != null && words.length > 1) {
			act(server, player, words, line);
		} else {
			server.dispatchCommand(server.console, line);
		}
	}

	private static void act(StandInServer server, StandInPlayer player, String[] words, String line) {
		if (words[1].equals("hold")) {
			player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
		} else if (words[1].equals("sneak")) {
			player.setSneaking(words[2].equals("on"));
		} else if (words[1].equals("break")) {
			server.breakBlock(player, block(server, Arrays.copyOfRange(words, 1, words.length)));
		} else if (words[1].equals("click")) {
			server.rightClick(player, words[2].equals("air") ? null : block(server, Arrays.copyOfRange(words, 1, words.length)));
		} else if (words[1].startsWith("/")) {
			server.dispatchCommand(player, line.substring(line.indexOf('/') + 1));
		} else {
			System.out.println("Unknown action: " + words[1]);
		}
	}

	/** The block at words 1 to 3. */
	private static Block block(StandInServer server, String[] words) {
		return server.world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
	}

	private static void print(Inventory inventory) {
		int slot = 0;
		for (ItemStack item : inventory) {
			if (item != null) {
				String name = item.getItemMeta().getDisplayName();
				System.out.println("slot " + slot + ": " + item.getType() + " x" + item.getAmount() + (name == null ? "" : " " + name));
			}
			slot++;
		}
	}
}
