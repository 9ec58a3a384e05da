// Stand-in for the Bukkit API, written for this plugin (see the README).
package org.bukkit.event;

public interface Listener {
}
