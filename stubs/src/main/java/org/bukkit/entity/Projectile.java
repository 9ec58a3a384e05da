// Stand-in for the Bukkit API, written for this plugin (see the README).
package org.bukkit.entity;

import org.bukkit.Location;

public class Projectile extends Entity {

	private LivingEntity shooter;

	public Projectile(Location location) {
		super(location);
	}

	public LivingEntity getShooter() {
		return this.shooter;
	}

	public void setShooter(LivingEntity shooter) {
		this.shooter = shooter;
	}

}
