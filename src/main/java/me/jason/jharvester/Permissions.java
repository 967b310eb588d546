package me.jason.jharvester;

/**
 * Holds the permission node strings; the private constructor keeps it from being instantiated.
 */
public class Permissions {
	private Permissions() {
		
	}

	/**
	 * Permission that allows the user to run /hh give
	 * @return - String for permission wands.admin
	 */
	public static String wandAdmin() {
		return "wands.admin";
	}
	
	/**
	 * Permission that allows the user to change to the sell selector
	 * @return - String for permission wand.hh.sell
	 */
	public static String harvesterSell() {
		return "wand.hh.sell";
	}
	
	/**
	 * Permission that allows the user to change to the plant selector
	 * @return - String for permission wands.hh.plant
	 */
	public static String harvesterPlant() {
		return "wands.hh.plant";
	}
	
	/**
	 * Prefix of the harvester hoe boost permissions
	 * @return - String for permission prefix wands.hh.boost.
	 */
	public static String harvesterBoost() {
		// Ends with a dot so a suffix can be appended to form a full node.
		return "wands.hh.boost.";
	}
}
