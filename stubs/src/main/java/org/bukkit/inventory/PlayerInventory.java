// Stand-in for the Bukkit API, written for this plugin (see the README).
package org.bukkit.inventory;

/**
 * 36 slots; the held one is among the first nine.
 */
public class PlayerInventory extends Inventory {

	private int held;

	public PlayerInventory() {
		super(36);
	}

	public int getHeldItemSlot() {
		return this.held;
	}

	public void setHeldItemSlot(int slot) {
		this.held = slot;
	}

	public ItemStack getItemInHand() {
		return this.getItem(this.held);
	}

	public void setItemInHand(ItemStack item) {
		this.setItem(this.held, item);
	}

}
