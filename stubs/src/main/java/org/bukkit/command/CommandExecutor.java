// Stand-in for the Bukkit API, written for this plugin (see the README).
package org.bukkit.command;

public interface CommandExecutor {

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args);

}
