/*
 * Wraps an inventory click that takes the result slot of an anvil as a cancellable Bukkit event.
 * The input and result items are read live from the click's view, and cancelling this event
 * cancels the wrapped click. Callers should test isAnvilEvent first, because the constructor
 * throws on any other click.
 */
package me.leo.itemeffects.event;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemStack;

public class AnvilEvent extends Event implements Cancellable {

	private static final HandlerList handlers = new HandlerList();
	private InventoryClickEvent e;

	public AnvilEvent(InventoryClickEvent e) {
		if (!isAnvilEvent(e))
			throw new NullPointerException("Event is not an AnvilEvent");
		this.e = e;
	}
	
	/**
	 * True only for a click in the anvil's top inventory (the raw slot converts to itself) on slot
	 * 2, the result slot, while that slot holds an item.
	 */
	public static boolean isAnvilEvent(InventoryClickEvent e) {
		if (e.getInventory() instanceof AnvilInventory
				&& e.getRawSlot() == e.getView().convertSlot(e.getRawSlot())
				&& e.getRawSlot() == 2 && e.getView().getItem(2) != null) {
			return true;
		}
		return false;
	}

	public Player getPlayer() {
		return (Player) e.getView().getPlayer();
	}

	public ItemStack getFirstItem() {
		// Air (type id 0) is returned as null; unlike slot 1, slot 0 is not checked for null
		// before use.
		return e.getView().getItem(0).getTypeId() == 0?null:e.getView().getItem(0);
	}

	public ItemStack getSecondItem() {
		return e.getView().getItem(1) == null || e.getView().getItem(1).getTypeId() == 0?null:e.getView().getItem(1);
	}

	public ItemStack getResultItem() {
		return e.getView().getItem(2).getTypeId() == 0?null:e.getView().getItem(2);
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

	@Override
	public boolean isCancelled() {
		return e.isCancelled();
	}

	@Override
	public void setCancelled(boolean toCancel) {
		e.setCancelled(toCancel);
		
	}

}
