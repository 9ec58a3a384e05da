/*
 * Abstract base for effect items whose update, init and event hooks do nothing until overridden.
 */
package me.leo.itemeffects.items;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class EffectItem extends me.leo.itemeffects.item.EffectItem {
	
	public void update(){
		
	}
	
	public void init(){
		
	}
	
	public void event(Event e){
		
	}
	
	public abstract void giveItem(Player p);
}
