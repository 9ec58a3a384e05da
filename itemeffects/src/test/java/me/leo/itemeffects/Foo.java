package me.leo.itemeffects;

import me.leo.itemeffects.item.EffectItem;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * An item file for the tests: its compiled class is copied into the items folder.
 */
public class Foo extends EffectItem {

	@Override
	public void init() {
		((IEPlugin) this.getPlugin()).getLogger().info("Foo ready");
	}

	@Override
	public void giveItem(Player p) {
		p.getInventory().addItem(new ItemStack(Material.SLIME_BALL, 64));
	}

}
