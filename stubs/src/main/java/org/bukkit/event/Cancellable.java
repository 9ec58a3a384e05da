// Stand-in for the Bukkit API, written for this plugin (see the README).
package org.bukkit.event;

public interface Cancellable {

	public boolean isCancelled();

	public void setCancelled(boolean cancel);

}
