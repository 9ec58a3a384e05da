package me.leo.itemeffects;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Other classes reach this plugin through get(); the command handler exists only once onEnable has
 * run.
 */
public class IEPlugin  extends JavaPlugin {

	static ItemHandler h;
	
	private static IEPlugin p;
	
	/**
	 * Stores the instance on construction, so get() works even before onEnable.
	 */
	public IEPlugin() {
		p = this;
	}
	
	public void onEnable() {
		h = new ItemHandler(this);
	}
	
	public void onDisable() {
		
	}
	
	@Override
	public boolean onCommand(CommandSender p, Command cmd, String label, String[] arg) {
		return h.onCommand(p, cmd, label, arg);
	}
	
	public static IEPlugin get() {
		return p;
	}
	
}
