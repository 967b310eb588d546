// Stand-in for an economy plug-in behind Vault: balances kept in memory by player name.
package standin;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.economy.EconomyResponse.ResponseType;

import org.bukkit.OfflinePlayer;

public class StandInEconomy implements Economy {
	private final Map<String, Double> balances = new HashMap<>();

	public double getBalance(OfflinePlayer player) {
		return balances.getOrDefault(player.getName(), 0.0);
	}

	@Override
	public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
		balances.put(player.getName(), getBalance(player) + amount);
		return new EconomyResponse(amount, getBalance(player), ResponseType.SUCCESS, null);
	}

	/** Takes the amount only when the balance covers it. */
	@Override
	public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
		if (getBalance(player) < amount) {
			return new EconomyResponse(0, getBalance(player), ResponseType.FAILURE, "Insufficient funds");
		}
		balances.put(player.getName(), getBalance(player) - amount);
		return new EconomyResponse(amount, getBalance(player), ResponseType.SUCCESS, null);
	}
}
