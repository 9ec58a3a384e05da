// Stand-in for the Bukkit API, written for this plugin (see the README).
package org.bukkit;

import java.util.ArrayList;

import org.bukkit.entity.Entity;

/**
 * A 16x16 column of a world.
 */
public class Chunk {

	private final World world;
	private final int x;
	private final int z;

	Chunk(World world, int x, int z) {
		this.world = world;
		this.x = x;
		this.z = z;
	}

	static int column(double coordinate) {
		return (int) Math.floor(coordinate) >> 4;
	}

	public Entity[] getEntities() {
		ArrayList<Entity> inside = new ArrayList<Entity>();
		for (Entity e : this.world.getEntities()) {
			Location l = e.getLocation();
			if (column(l.getX()) == this.x && column(l.getZ()) == this.z) {
				inside.add(e);
			}
		}
		return inside.toArray(new Entity[inside.size()]);
	}

}
