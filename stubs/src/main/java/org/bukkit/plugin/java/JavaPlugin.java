// Stand-in for the Bukkit API, written for this plugin (see the README).
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

/**
 * The host builds the plugin's main class, then hands it the server, a logger and its data folder
 * through init before it enables it.
 */
public abstract class JavaPlugin implements Plugin, CommandExecutor {

	private Server server;
	private Logger logger;
	private File dataFolder;

	public final void init(Server server, Logger logger, File dataFolder) {
		this.server = server;
		this.logger = logger;
		this.dataFolder = dataFolder;
	}

	public Server getServer() {
		return this.server;
	}

	public Logger getLogger() {
		return this.logger;
	}

	public File getDataFolder() {
		return this.dataFolder;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

}
