/*
 * Recognises the powder by material and display name through isItem, which compares against a
 * fresh reference stack from getItem. The powder is refused as anvil input or as an anvil result
 * name, and it cannot be used on a right-clicked block. Each update run takes one from a sneaking
 * holder's hand and hides that player, and it strips enchantments from the other matching stacks.
 */
package me.leo.itemeffects.items;

import java.util.Map;

import me.leo.itemeffects.event.AnvilEvent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Redstone named "HidePowder": sneaking while holding it hides the player from everyone, using one
 * per update run.
 */
public class HidePowder extends EffectItem{



	@Override
	public void event(Event event) {
		// The two checks are independent, so each matching event type reaches its own handler.
		if (event instanceof AnvilEvent) {
			this.anvilEvent((AnvilEvent) event);
		}

		if (event instanceof PlayerInteractEvent) {
			
			this.interactEvent((PlayerInteractEvent) event);
		}
	}

	
	/**
	 * Hands a click that takes an anvil result to anvilEvent, wrapped as an AnvilEvent.
	 */
	@EventHandler
	public void invClick(InventoryClickEvent e) {
		if (AnvilEvent.isAnvilEvent(e)) {
			this.anvilEvent(new AnvilEvent(e));
		}
	}

	public void anvilEvent(AnvilEvent e){
		// Inputs are checked before the result, so renaming plain redstone to the powder's name
		// reaches the second branch and gets the name message.
		if (isItem(e.getFirstItem()) || isItem(e.getSecondItem())) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + "You can't use that Item");
		}else if(isItem(e.getResultItem())){
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + "You can't use that Name");
		}
	}
	
	@EventHandler
	public void interactEvent(PlayerInteractEvent e){
		// Only right-clicks on a block are cancelled; clicks in the air pass through.
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK){
			if (isItem(e.getPlayer().getItemInHand())){
				e.setCancelled(true);
			}
		}
	}

	

	
	@Override
	public void update() {
		Player[] players = Bukkit.getServer().getOnlinePlayers();
			
		for(Player p : players){
			boolean visible = true;
			if (isItem(p.getItemInHand()) && p.isSneaking()){
				visible = false;
				// A last single item is replaced by an air stack, so the hand empties. A stack of
				// 64 instead drops to 63 and keeps an unbreaking enchantment.
				if (p.getItemInHand().getAmount() == 1){
					p.getInventory().setItemInHand(new ItemStack(0));
				}else{
					p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
					p.getItemInHand().addUnsafeEnchantment(Enchantment.DURABILITY, 1);
				} 
				
				
				//remove invisible Enchant
				for (Map.Entry<Integer, ? extends ItemStack> entry :p.getInventory().all(this.getItem().getType()).entrySet()){
					// The identity check skips the held stack, so only it keeps its enchantment.
					if (isItem(entry.getValue()) && entry.getValue() != p.getItemInHand()){
						for (Enchantment e : entry.getValue().getEnchantments().keySet()){
							entry.getValue().removeEnchantment(e);
						}
					}
				}
				
				
			}else{
					// When the player is not sneaking with the powder, every matching stack loses
					// its enchantments.
					for (Map.Entry<Integer, ? extends ItemStack> entry :p.getInventory().all(this.getItem().getType()).entrySet()){
						if (isItem(entry.getValue())){
							for (Enchantment e : entry.getValue().getEnchantments().keySet()){
								entry.getValue().removeEnchantment(e);
							}
						}
					}
			}
			
			for(Player other : players){
	
				// showPlayer or hidePlayer is called only when the current state differs from the
				// wanted one.
				if(other.canSee(p) != visible){
					if(visible){
						other.showPlayer(p);
					}else{
						other.hidePlayer(p);
					}
				}
			}
		}
		
	}
	
	
	public boolean isItem(ItemStack i){
		ItemStack reference = this.getItem();
			// A missing meta on either side counts as no match.
			if (i == null || i.getItemMeta() == null || reference.getItemMeta() == null){
				return false;
			}else if (i.getTypeId() == reference.getTypeId() && i.getItemMeta().getDisplayName() != null && i.getItemMeta().getDisplayName().equals(reference.getItemMeta().getDisplayName())){
				return true;
			}else{
				return false;
			}
	}
	
	public ItemStack getItem(){
		// A new stack is built on each call, so callers such as giveItem can change its amount
		// freely.
		ItemStack i = new ItemStack(Material.REDSTONE, 1);
		ItemMeta m = i.getItemMeta();
		m.setDisplayName(ChatColor.BLUE + "HidePowder");
		i.setItemMeta(m);
		return i;
	}

	@Override
	public void giveItem(Player p) {
		ItemStack i = getItem();
		i.setAmount(64);
		p.getInventory().addItem(i);
		
	}

}
