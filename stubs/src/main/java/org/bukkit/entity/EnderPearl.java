// Stand-in for the Bukkit API, written for this plugin (see the README).
package org.bukkit.entity;

import org.bukkit.Location;

public class EnderPearl extends Projectile {

	public EnderPearl(Location location) {
		super(location);
	}

}
