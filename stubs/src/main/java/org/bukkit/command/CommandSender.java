// Stand-in for the Bukkit API, written for this plugin (see the README).
package org.bukkit.command;

public interface CommandSender {

	public void sendMessage(String message);

	public void sendMessage(String[] messages);

	public boolean hasPermission(String name);

}
