// Stand-in for the Bukkit API, written for this plugin (see the README).
package org.bukkit.inventory;

/**
 * Two input slots and the result slot 2.
 */
public class AnvilInventory extends Inventory {

	public AnvilInventory() {
		super(3);
	}

}
