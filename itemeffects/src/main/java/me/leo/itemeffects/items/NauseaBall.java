/*
 * Slime ball named 'Nausea Ball' that, on right-click, uses up one from the hand and throws an
 * ender pearl tagged 'nausea' with no shooter. A tagged pearl gives nausea to a living entity it
 * damages, and the teleport it would cause is cancelled.
 */
package me.leo.itemeffects.items;

import me.leo.itemeffects.item.EffectItem;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class NauseaBall extends EffectItem {

	@EventHandler
	public void eDmgByEntity(EntityDamageByEntityEvent e) {
		// Only tagged projectiles apply nausea: 400 ticks with amplifier 5.
		if (e.getDamager().hasMetadata("nausea")) {
			if (e.getDamager() instanceof Projectile) {
				if (e.getEntity() instanceof LivingEntity) {
					((LivingEntity) e.getEntity()).addPotionEffect(new PotionEffect(
							PotionEffectType.CONFUSION, 400, 5));
				}
			}
		}
	}

	@EventHandler
	public void pTeleport(PlayerTeleportEvent e) {
		if (e.getCause() == PlayerTeleportEvent.TeleportCause.ENDER_PEARL) {
			// The teleport event does not name the pearl, so this searches the destination chunk
			// for a pearl standing exactly at the target spot. If that pearl is tagged, the
			// teleport is cancelled.
			for (Entity en : e.getTo().getWorld().getChunkAt(e.getTo())
					.getEntities()) {
				if (en instanceof EnderPearl) {
					Location l1 = en.getLocation();
					Location l2 = e.getTo();
					if (l1.getX() == l2.getX() && l1.getY() == l2.getY()
							&& l1.getZ() == l2.getZ()) {
						if (en.hasMetadata("nausea")) {
							e.setCancelled(true);
						}
					}
				}
			}
		}
	}

	@EventHandler
	public void playerInteract(PlayerInteractEvent e) {
		if (e.getAction() == Action.RIGHT_CLICK_AIR
				|| e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (this.isItem(e.getPlayer().getItemInHand())) {
				// A single item is replaced by an empty stack (type id 0); larger stacks lose one.
				if (e.getPlayer().getItemInHand().getAmount() == 1) {
					e.getPlayer().setItemInHand(new ItemStack(0));
				} else {
					e.getPlayer()
							.getItemInHand()
							.setAmount(
									e.getPlayer().getItemInHand().getAmount() - 1);
				}
				EnderPearl f = e.getPlayer().launchProjectile(EnderPearl.class);
				f.setVelocity(f.getVelocity().multiply(1));
				f.setMetadata("nausea", this.newMetadata(""));
				f.setShooter(null);
				f.getWorld().playSound(f.getLocation(), Sound.CLICK, 1.0F,
						1.0F);
			}
		}
	}

	public ItemStack getItem() {
		ItemStack i = new ItemStack(Material.SLIME_BALL);
		ItemMeta m = i.getItemMeta();
		m.setDisplayName(ChatColor.GREEN + "Nausea Ball");
		i.setItemMeta(m);
		i.setAmount(64);
		return i;
	}

	/**
	 * Same check as Fireball.isItem: type id and display name must match the template, and no
	 * display name means no match.
	 */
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

	@Override
	public void giveItem(Player p) {
		ItemStack i = this.getItem();
		// getItem() already sets 64, so this line keeps the stack at a full 64.
		i.setAmount(64);
		p.getInventory().addItem(i);
	}
}
