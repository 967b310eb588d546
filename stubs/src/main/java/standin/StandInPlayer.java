// Stand-in server: an online player; what it receives is printed on standard output.
package standin;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInPlayer implements Player {
	private final String name;
	private final Set<String> permissions;
	private final Location location;
	private final StandInInventory inventory = new StandInInventory(36);
	private boolean sneaking;

	StandInPlayer(String name, Location location, String... permissions) {
		this.name = name;
		this.location = location;
		this.permissions = new HashSet<>(Arrays.asList(permissions));
	}

	@Override
	public String getName() {
		return name;
	}

	/** Players exist in the stand-in only while they are online. */
	@Override
	public boolean isOnline() {
		return true;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		// Only the names given at join are granted; for a permission not set on the player, Bukkit
		// falls back to its default, from plugin.yml or else for ops only.
		return permissions.contains(permission);
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	@Override
	public void setItemInHand(ItemStack item) {
		inventory.setItemInHand(item);
	}

	@Override
	public boolean isSneaking() {
		return sneaking;
	}

	@Override
	public void setSneaking(boolean sneak) {
		sneaking = sneak;
	}

	@Override
	public Location getLocation() {
		return location;
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("[" + name + " sound] " + sound.name());
	}

	@Override
	public String toString() {
		return "StandInPlayer{name=" + name + "}";
	}
}
