// Stand-in for ActionBarAPI: prints the action bar text on standard output instead of sending it.
package com.connorlinfoot.actionbarapi;

import org.bukkit.entity.Player;

public class ActionBarAPI {
	public static void sendActionBar(Player player, String message) {
		System.out.println("[" + player.getName() + " action bar] " + message);
	}
}
