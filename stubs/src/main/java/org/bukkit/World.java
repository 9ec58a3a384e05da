// Stand-in for the Bukkit API, written for this plugin (see the README).
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;

/**
 * Keeps its entities; effects and sounds are reported on the stream a person reads.
 */
public class World {

	private final PrintStream out;
	private final List<Entity> entities = new ArrayList<Entity>();

	public World(PrintStream out) {
		this.out = out;
	}

	/**
	 * The live list: a new entity adds itself.
	 */
	public List<Entity> getEntities() {
		return this.entities;
	}

	public Chunk getChunkAt(Location l) {
		return new Chunk(this, Chunk.column(l.getX()), Chunk.column(l.getZ()));
	}

	public void playEffect(Location l, Effect effect, int data) {
		this.report("effect " + effect + " at " + l);
	}

	public void playSound(Location l, Sound sound, float volume, float pitch) {
		this.report("sound " + sound + " at " + l);
	}

	public void report(String line) {
		this.out.println(line);
	}

}
