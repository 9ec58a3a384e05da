package me.leo.itemeffects.items;

import me.leo.itemeffects.IEPlugin;
import me.leo.itemeffects.metadata.MyMetadata;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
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
	
	public void entityExplodeEvent(EntityExplodeEvent e) {
		// fireballs launched by this item do not destroy blocks
		if (e.getEntity() != null) {
			if (e.getEntity().hasMetadata("fireball"))
				e.setCancelled(true);
		}
	}
	
	public void projHit(ProjectileHitEvent e) {
		if (e.getEntity().hasMetadata("fireball")) {
			
			// flames at the corners of a cube around the impact point
			for (float x = -0.5f; x<=0.5; x++) {
				for (float z = -0.5f; z<=0.5; z++) {
					for (float y = -0.5f; y<=0.5; y++) {
						
						// Fetched again on each pass so the offsets never add up from earlier
						// passes.
						Location l = e.getEntity().getLocation();
						l.setX(l.getX() + x);
						l.setY(l.getY() + y);
						l.setZ(l.getZ() + z);
						e.getEntity().getWorld().playEffect(l, Effect.MOBSPAWNER_FLAMES, 1);
						
					}
				}
			}

			e.getEntity().getWorld().playEffect(e.getEntity().getLocation(), Effect.MOBSPAWNER_FLAMES, 1);
			e.getEntity().getWorld().playEffect(e.getEntity().getLocation(), Effect.MOBSPAWNER_FLAMES, 1);
			e.getEntity().getWorld().playEffect(e.getEntity().getLocation(), Effect.MOBSPAWNER_FLAMES, 1);
			
			for (Entity en : e.getEntity().getNearbyEntities(1, 1, 1)) {
				if (en instanceof LivingEntity) {
					// 100 ticks is five seconds of burning for living entities within one block on
					// each axis.
					en.setFireTicks(100);
				}
			}
			
		}
	}
	
	public void playerInteract(PlayerInteractEvent e) {
		if (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK)
			return;
		if (!isItem(e.getPlayer().getItemInHand()))
			return;
		
		// The last item is replaced with air rather than set to amount zero.
		if (e.getPlayer().getItemInHand().getAmount() == 1) {
			e.getPlayer().setItemInHand(new ItemStack(Material.AIR));
		} else {
			e.getPlayer().getItemInHand().setAmount(e.getPlayer().getItemInHand().getAmount()-1);
		}
		
		org.bukkit.entity.Fireball f = e.getPlayer().launchProjectile(org.bukkit.entity.Fireball.class);
		f.setVelocity(f.getVelocity().multiply(1));
		// This tag is what projHit and entityExplodeEvent check, so untagged fireballs are left
		// alone.
		f.setMetadata("fireball", new MyMetadata("", IEPlugin.get()));
		f.setShooter(e.getPlayer());
		f.getWorld().playSound(f.getLocation(), Sound.BAT_TAKEOFF, 1, 1);
		
	}

	/**
	 * Matches on type id and display name only; stacks without item meta never match.
	 */
	public boolean isItem(ItemStack i) {
		ItemStack i2 = getItem();
		if (i.getItemMeta() == null || i2.getItemMeta() == null) {
			return false;
		}
		if (i.getTypeId() == i2.getTypeId() && i.getItemMeta().getDisplayName() != null) {
			if (i.getItemMeta().getDisplayName().equals(i2.getItemMeta().getDisplayName())) {
				return true;
			}
		}
		return false;
	}
	
	public ItemStack getItem() {
		ItemStack i = new ItemStack(Material.MAGMA_CREAM,1);
		ItemMeta m = i.getItemMeta();
		m.setDisplayName(ChatColor.RED + "Fireball");
		i.setItemMeta(m);
		return i;
	}
	
	@Override
	public void giveItem(Player p) {
		ItemStack i = getItem();
		// Gives a full stack of 64; addItem's leftovers are not used.
		i.setAmount(64);
		p.getInventory().addItem(i);
	}
	
}
