/*
 * Bukkit entry point that keeps a static reference to itself, creates the IEHandler on enable and
 * forwards every command to it. On disable it cancels its scheduled tasks and unregisters its
 * listeners.
 */
package me.leo.itemeffects;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.java.JavaPlugin;

public class IEPlugin extends JavaPlugin {

	private IEHandler h = null;

	private static IEPlugin p;

	public IEPlugin() {
		p = this;
	}

	@Override
	public void onEnable() {
		this.h = new IEHandler(this);
	}

	@Override
	public void onDisable() {
		this.getServer().getScheduler().cancelTasks(this);
		HandlerList.unregisterAll(this);
		this.h = null;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		return this.h.onCommand(sender, cmd, label, args);
	}

	public static IEPlugin get() {
		return p;
	}
}
