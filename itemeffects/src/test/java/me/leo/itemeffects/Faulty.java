package me.leo.itemeffects;

import me.leo.itemeffects.item.EffectItem;

import org.bukkit.entity.Player;

/**
 * An item file for the tests whose giveItem throws.
 */
public class Faulty extends EffectItem {

	@Override
	public void giveItem(Player p) {
		throw new IllegalStateException("out of stock");
	}

}
