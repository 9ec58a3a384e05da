// Stand-in for the Bukkit API, written for this plugin (see the README).
package org.bukkit.event;

/**
 * The PluginManager of this stand-in hands events to the listeners itself, so no event needs a
 * handler list of its own.
 */
public abstract class Event {

	public HandlerList getHandlers() {
		return null;
	}

}
