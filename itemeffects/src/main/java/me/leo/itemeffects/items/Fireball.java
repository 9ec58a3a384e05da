/*
 * Magma cream named 'Fireball' that, on right-click, uses up one from the hand and launches a
 * fireball tagged with 'fireball' metadata. Tagged fireballs have their explosion cancelled; on
 * hit they show flame effects and set nearby living entities on fire.
 */
package me.leo.itemeffects.items;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Fireball extends EffectItem {

	@Override
	public void event(Event e) {
		if (e instanceof EntityExplodeEvent) {
			entityExplodeEvent((EntityExplodeEvent)e);
		}
		if (e instanceof PlayerInteractEvent) {
			playerInteract((PlayerInteractEvent)e);
		}
		if (e instanceof ProjectileHitEvent) {
			projHit((ProjectileHitEvent)e);
		}
	}

	@EventHandler
	public void entityExplodeEvent(EntityExplodeEvent e) {
		// Cancels the explosion of tagged fireballs only; other explosions pass untouched.
		if (e.getEntity() != null && e.getEntity().hasMetadata("fireball")) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void projHit(ProjectileHitEvent e) {
		if (e.getEntity().hasMetadata("fireball")) {

			// Each axis steps -0.5 then 0.5, giving 8 corner points around the hit spot. The last
			// point, (0.5, 0.5, 0.5), also plays three flames at the centre, sets living entities
			// within 1 block on fire for 100 ticks and returns.
			for (float x = -0.5F; x <= 0.5; x++) {
				for (float z = -0.5F; z <= 0.5; z++) {
					for (float y = -0.5F; y <= 0.5; y++) {
						Location l = e.getEntity().getLocation();
						l.setX(l.getX() + x);
						l.setY(l.getY() + y);
						l.setZ(l.getZ() + z);

						e.getEntity()
								.getWorld()
								.playEffect(l, Effect.MOBSPAWNER_FLAMES, 1);
						if (y == 0.5 && z == 0.5 && x == 0.5) {
							e.getEntity()
									.getWorld()
									.playEffect(e.getEntity().getLocation(),
											Effect.MOBSPAWNER_FLAMES, 1);
							e.getEntity()
									.getWorld()
									.playEffect(e.getEntity().getLocation(),
											Effect.MOBSPAWNER_FLAMES, 1);
							e.getEntity()
									.getWorld()
									.playEffect(e.getEntity().getLocation(),
											Effect.MOBSPAWNER_FLAMES, 1);
							for (Entity en : e.getEntity()
									.getNearbyEntities(1, 1, 1)) {
								if (en instanceof LivingEntity) {
									en.setFireTicks(100);
								}
							}
							return;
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
				org.bukkit.entity.Fireball f = e.getPlayer().launchProjectile(
						org.bukkit.entity.Fireball.class);
				f.setVelocity(f.getVelocity().multiply(1));
				// The metadata tag is what entityExplodeEvent and projHit check for; its value is
				// unused.
				f.setMetadata("fireball", this.newMetadata(""));
				f.setShooter(e.getPlayer());
				f.getWorld().playSound(f.getLocation(), Sound.BAT_TAKEOFF,
						1.0F, 1.0F);
			}
		}
	}

	/**
	 * Matches on type id and display name against a fresh template; an item with no display name
	 * never matches.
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

	public ItemStack getItem() {
		ItemStack i = new ItemStack(Material.MAGMA_CREAM, 1);
		ItemMeta m = i.getItemMeta();
		m.setDisplayName(ChatColor.RED + "Fireball");
		i.setItemMeta(m);
		return i;
	}

	@Override
	public void giveItem(Player p) {
		ItemStack i = this.getItem();
		// Always gives a full stack of 64.
		i.setAmount(64);
		p.getInventory().addItem(i);
	}
}
