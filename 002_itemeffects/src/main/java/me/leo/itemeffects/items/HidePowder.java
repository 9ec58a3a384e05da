package me.leo.itemeffects.items;

import java.util.Map;

import me.leo.itemeffects.item.EffectItem;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class HidePowder extends EffectItem {

	@EventHandler
	public void interactEvent(PlayerInteractEvent e) {
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (this.isItem(e.getPlayer().getItemInHand())) {
				// Cancelled so right-clicking a block with the powder does not place the redstone.
				e.setCancelled(true);
			}
		}
	}

	@Override
	public void update() {
		Player[] players = Bukkit.getServer().getOnlinePlayers();
		for (Player p : players) {
			boolean visible = true;
			if (this.isItem(p.getItemInHand()) && p.isSneaking()) {
				visible = false;
				// One item per run: a stack of 64 lasts 640 ticks, about 32 seconds.
				if (p.getItemInHand().getAmount() == 1) {
					p.getInventory().setItemInHand(new ItemStack(0));
				} else {
					p.getItemInHand()
							.setAmount(p.getItemInHand().getAmount() - 1);
					// Enchanting the held stack makes it glow while it is in use.
					p.getItemInHand().addUnsafeEnchantment(
							Enchantment.DURABILITY, 1);
				}
				for (Map.Entry<Integer, ? extends ItemStack> i : p.getInventory()
						.all(this.getItem().getType()).entrySet()) {
					if (this.isItem(i.getValue())
							&& i.getValue() == p.getItemInHand()) {
						for (Enchantment e : i.getValue().getEnchantments()
								.keySet()) {
							i.getValue().removeEnchantment(e);
						}
					}
				}
			} else {
				// When the powder is not in use, its enchantments are stripped from every matching
				// stack so the glow goes away.
				for (Map.Entry<Integer, ? extends ItemStack> i : p.getInventory()
						.all(this.getItem().getType()).entrySet()) {
					if (this.isItem(i.getValue())) {
						for (Enchantment e : i.getValue().getEnchantments()
								.keySet()) {
							i.getValue().removeEnchantment(e);
						}
					}
				}
			}
			for (Player p2 : players) {
				// Calls show or hide only when the visibility changes, not on every run.
				if (p2.canSee(p) != visible) {
					if (visible)
						p2.showPlayer(p);
					else
						p2.hidePlayer(p);
				}
			}
		}
	}

	public boolean isItem(ItemStack i) {
		ItemStack i2 = this.getItem();
		if (i.getItemMeta() != null && i2.getItemMeta() != null) {
			if (i.getTypeId() == i2.getTypeId()) {
				if (i.getItemMeta().getDisplayName() != null
						&& i.getItemMeta().getDisplayName()
								.equals(i2.getItemMeta().getDisplayName())) {
					return true;
				}
			}
		}
		return false;
	}

	public ItemStack getItem() {
		ItemStack i = new ItemStack(Material.REDSTONE, 1);
		ItemMeta m = i.getItemMeta();
		m.setDisplayName(ChatColor.BLUE + "HidePowder");
		i.setItemMeta(m);
		return i;
	}

	@Override
	public void giveItem(Player p) {
		ItemStack i = this.getItem();
		i.setAmount(64);
		p.getInventory().addItem(i);
	}
}
