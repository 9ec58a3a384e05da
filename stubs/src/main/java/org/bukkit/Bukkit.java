// Stand-in for the Bukkit API, written for this plugin (see the README).
package org.bukkit;

public final class Bukkit {

	private static Server server;

	public static Server getServer() {
		return Bukkit.server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

}
