// Stand-in for the Bukkit API, written for this plugin (see the README).
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A stack of one material; AIR has no meta.
 */
public class ItemStack {

	private final Material type;
	private int amount;
	private ItemMeta meta;
	private final HashMap<Enchantment, Integer> enchantments = new HashMap<Enchantment, Integer>();

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public ItemStack(int type) {
		this(Material.values()[type]);
	}

	public Material getType() {
		return this.type;
	}

	public int getTypeId() {
		return this.type.ordinal();
	}

	public int getAmount() {
		return this.amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/**
	 * Bukkit hands out a copy of the meta, which takes effect only through setItemMeta; this stub
	 * returns the stored meta, so edits apply at once.
	 */
	public ItemMeta getItemMeta() {
		if (this.meta == null && this.type != Material.AIR) {
			this.meta = new ItemMeta();
		}
		return this.meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		this.enchantments.put(enchantment, level);
	}

	/**
	 * A copy, so the caller may remove enchantments while it walks through it.
	 */
	public Map<Enchantment, Integer> getEnchantments() {
		return new HashMap<Enchantment, Integer>(this.enchantments);
	}

	public void removeEnchantment(Enchantment enchantment) {
		this.enchantments.remove(enchantment);
	}

	@Override
	public String toString() {
		if (this.type == Material.AIR) {
			return "nothing";
		}
		String name = this.getItemMeta().getDisplayName();
		return this.amount + " " + this.type + (name == null ? "" : " named " + name)
				+ (this.enchantments.isEmpty() ? "" : " enchanted " + this.enchantments.keySet());
	}

}
