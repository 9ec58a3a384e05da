// Stand-in for the Bukkit API, written for this plugin (see the README).
package org.bukkit.entity;

import java.util.HashSet;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Messages to a player are reported on his world's stream. As no permission is declared, an op has
 * every permission and anybody else none.
 */
public class Player extends LivingEntity implements CommandSender {

	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final HashSet<Player> hidden = new HashSet<Player>();
	private boolean op;
	private boolean sneaking;

	public Player(Location location, String name) {
		super(location);
		this.name = name;
	}

	@Override
	public void sendMessage(String message) {
		this.getWorld().report("[" + this.name + "] " + message);
	}

	@Override
	public void sendMessage(String[] messages) {
		for (String m : messages) {
			this.sendMessage(m);
		}
	}

	@Override
	public boolean hasPermission(String name) {
		return this.op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean isSneaking() {
		return this.sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public PlayerInventory getInventory() {
		return this.inventory;
	}

	public ItemStack getItemInHand() {
		return this.inventory.getItemInHand();
	}

	public void setItemInHand(ItemStack item) {
		this.inventory.setItemInHand(item);
	}

	public boolean canSee(Player player) {
		return !this.hidden.contains(player);
	}

	/**
	 * Hiding yourself is ignored.
	 */
	public void hidePlayer(Player player) {
		if (player != this) {
			this.hidden.add(player);
		}
	}

	public void showPlayer(Player player) {
		this.hidden.remove(player);
	}

}
