// Stand-in for the Bukkit API, written for this plugin (see the README).
package org.bukkit.entity;

import org.bukkit.Location;

public class Fireball extends Projectile {

	public Fireball(Location location) {
		super(location);
	}

}
