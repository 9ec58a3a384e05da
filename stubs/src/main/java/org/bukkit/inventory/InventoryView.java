// Stand-in for the Bukkit API, written for this plugin (see the README).
package org.bukkit.inventory;

import org.bukkit.entity.Player;

/**
 * A player's look into an inventory: raw slots count the top inventory first, then the player's.
 */
public class InventoryView {

	private final Inventory top;
	private final Player player;

	public InventoryView(Inventory top, Player player) {
		this.top = top;
		this.player = player;
	}

	public Inventory getTopInventory() {
		return this.top;
	}

	public Player getPlayer() {
		return this.player;
	}

	public int convertSlot(int rawSlot) {
		return rawSlot < this.top.getSize() ? rawSlot : rawSlot - this.top.getSize();
	}

	public ItemStack getItem(int rawSlot) {
		if (rawSlot < this.top.getSize()) {
			return this.top.getItem(rawSlot);
		}
		return this.player.getInventory().getItem(this.convertSlot(rawSlot));
	}

}
