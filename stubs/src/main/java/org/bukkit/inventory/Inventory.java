// Stand-in for the Bukkit API, written for this plugin (see the README).
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

/**
 * Empty slots hold AIR.
 */
public class Inventory {

	private final ItemStack[] items;

	public Inventory(int size) {
		this.items = new ItemStack[size];
		for (int i = 0; i < size; i++) {
			this.items[i] = new ItemStack(Material.AIR);
		}
	}

	public int getSize() {
		return this.items.length;
	}

	public ItemStack getItem(int index) {
		return this.items[index];
	}

	public void setItem(int index, ItemStack item) {
		this.items[index] = item;
	}

	/**
	 * Puts the stack into the first empty slot; with none, it is lost.
	 */
	public void addItem(ItemStack item) {
		for (int i = 0; i < this.items.length; i++) {
			if (this.items[i].getType() == Material.AIR) {
				this.items[i] = item;
				return;
			}
		}
	}

	public HashMap<Integer, ItemStack> all(Material material) {
		HashMap<Integer, ItemStack> found = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < this.items.length; i++) {
			if (this.items[i].getType() == material) {
				found.put(i, this.items[i]);
			}
		}
		return found;
	}

}
