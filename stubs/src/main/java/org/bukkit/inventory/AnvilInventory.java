// Stand-in for the Bukkit API, written for this plugin (see the README).
package org.bukkit.inventory;

/**
 * Two input slots and the result slot 2; an empty slot holds null, as on a server.
 */
public class AnvilInventory extends Inventory {

	public AnvilInventory() {
		super(3);
		for (int i = 0; i < 3; i++) {
			this.setItem(i, null);
		}
	}

}
