package me.leo.itemeffects;

import me.leo.itemeffects.item.EffectItem;

import org.bukkit.entity.Player;

/**
 * An item file for the tests whose constructor throws.
 */
public class Broken extends EffectItem {

	public Broken() {
		throw new IllegalStateException("broken");
	}

	@Override
	public void giveItem(Player p) {
	}

}
