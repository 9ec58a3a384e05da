// Stand-in for the Bukkit API, written for this plugin (see the README).
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class PlayerTeleportEvent extends Event implements Cancellable {

	/**
	 * Bukkit lists many more causes, such as COMMAND and PLUGIN; this stub has only ENDER_PEARL.
	 */
	public enum TeleportCause {
		ENDER_PEARL
	}

	private final Player player;
	private final Location to;
	private final TeleportCause cause;
	private boolean cancelled;

	public PlayerTeleportEvent(Player player, Location to, TeleportCause cause) {
		this.player = player;
		this.to = to;
		this.cause = cause;
	}

	public Player getPlayer() {
		return this.player;
	}

	public Location getTo() {
		return this.to;
	}

	public TeleportCause getCause() {
		return this.cause;
	}

	@Override
	public boolean isCancelled() {
		return this.cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		this.cancelled = cancel;
	}

}
