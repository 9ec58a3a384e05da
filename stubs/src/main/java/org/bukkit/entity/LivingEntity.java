// Stand-in for the Bukkit API, written for this plugin (see the README).
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {

	private final List<PotionEffect> effects = new ArrayList<PotionEffect>();

	public LivingEntity(Location location) {
		super(location);
	}

	public void addPotionEffect(PotionEffect effect) {
		this.effects.add(effect);
	}

	public List<PotionEffect> getActivePotionEffects() {
		return this.effects;
	}

	/**
	 * The projectile starts where this entity stands, shot by it.
	 */
	public <T extends Projectile> T launchProjectile(Class<? extends T> type) {
		try {
			T p = type.getConstructor(Location.class).newInstance(this.getLocation());
			p.setShooter(this);
			return p;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}

}
