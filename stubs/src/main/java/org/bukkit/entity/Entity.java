// Stand-in for the Bukkit API, written for this plugin (see the README).
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.util.Vector;

/**
 * An entity stands in the world it is made in; it keeps one metadata value per key.
 */
public class Entity {

	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private int fireTicks;
	private final HashMap<String, MetadataValue> metadata = new HashMap<String, MetadataValue>();

	public Entity(Location location) {
		this.teleport(location);
		location.getWorld().getEntities().add(this);
	}

	public Location getLocation() {
		return new Location(this.location.getWorld(), this.location.getX(), this.location.getY(), this.location.getZ());
	}

	public World getWorld() {
		return this.location.getWorld();
	}

	public boolean teleport(Location location) {
		this.location = new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
		return true;
	}

	/**
	 * The other entities of the world within x, y and z blocks on each axis.
	 */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<Entity>();
		for (Entity e : this.getWorld().getEntities()) {
			Location l = e.getLocation();
			if (e != this && Math.abs(l.getX() - this.location.getX()) <= x
					&& Math.abs(l.getY() - this.location.getY()) <= y
					&& Math.abs(l.getZ() - this.location.getZ()) <= z) {
				near.add(e);
			}
		}
		return near;
	}

	public Vector getVelocity() {
		return this.velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public int getFireTicks() {
		return this.fireTicks;
	}

	public void setFireTicks(int ticks) {
		this.fireTicks = ticks;
	}

	public void setMetadata(String key, MetadataValue value) {
		this.metadata.put(key, value);
	}

	public boolean hasMetadata(String key) {
		return this.metadata.containsKey(key);
	}

}
