// Stand-in for the Bukkit API, written for this plugin (see the README).
package org.bukkit;

import java.util.ArrayList;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * A server of one world; every player in it is online.
 */
public class Server {

	private final World world;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	public Server(World world) {
		this.world = world;
	}

	public PluginManager getPluginManager() {
		return this.pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return this.scheduler;
	}

	public Player[] getOnlinePlayers() {
		ArrayList<Player> players = new ArrayList<Player>();
		for (Entity e : this.world.getEntities()) {
			if (e instanceof Player) {
				players.add((Player) e);
			}
		}
		return players.toArray(new Player[players.size()]);
	}

}
