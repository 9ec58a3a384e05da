/*
 * Registers a fixed set of effect items by command name and passes every server callback on to all
 * of them: Bukkit events through event(), a repeating tick through run(), and the /ie command. The
 * constructor registers the listener and timer, fills the item map, calls init on each item, then
 * builds the help text. Inventory clicks that qualify as anvil actions reach items twice, once raw
 * and once wrapped as AnvilEvent. The command handler looks items up by lowercased name in the
 * same map.
 */
package me.leo.itemeffects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import me.leo.itemeffects.event.AnvilEvent;
import me.leo.itemeffects.items.EffectItem;
import me.leo.itemeffects.items.Fireball;
import me.leo.itemeffects.items.HidePowder;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class ItemHandler implements Listener, Runnable, CommandExecutor {

	/**
	 * Keys must stay lowercase, because onCommand lowercases the player's argument before lookup,
	 * so "/ie give FireBall" finds "fireball".
	 */
	HashMap<String, EffectItem> items;
	ArrayList<String> helpScreen;
	
	private void addItems() {
		items.put("hidepowder", new HidePowder());
		items.put("fireball", new Fireball());
	}
	
	public void initHelp() {
		helpScreen = new ArrayList<String>();
		helpScreen.add("/ie ? -> View the help of Item Effects");
		helpScreen.add("/ie items -> Shows a list of all items");
		helpScreen.add("/ie give [item] -> Gives the selected item");
	}
	
	@EventHandler
	public void invClick(InventoryClickEvent e) {
		event(e);
		// Items see the raw click first and then the AnvilEvent wrapper, so each item has to
		// ignore whichever form it does not handle.
		if (AnvilEvent.isAnvilEvent(e)) {
			event(new AnvilEvent(e));
		}
	}
	
	@EventHandler
	public void projHit(ProjectileHitEvent e) {
		event(e);
	}
	
	@EventHandler
	public void explode(EntityExplodeEvent e) {
		event(e);
	}
	
	@EventHandler
	public void pInteract(PlayerInteractEvent e) {
		event(e);
	}
	
	public void event(Event e) {
		for (EffectItem i : items.values()) {
			i.event(e);
		}
	}
	
	public ItemHandler(IEPlugin p) {
		p.getServer().getPluginManager().registerEvents(this, p);
		// A delay and period of 20 ticks means run() fires about once per second at the normal
		// rate of 20 ticks per second, on the main server thread.
		p.getServer().getScheduler().runTaskTimer(p, this, 20, 20);
		items = new HashMap<String, EffectItem>();
		addItems();
		for (EffectItem i : items.values()) {
			i.init();
		}
		initHelp();
	}

	@Override
	public void run() {
		for (EffectItem i: items.values()) {
			i.update();
		}
	}
	
	@Override
	public boolean onCommand(CommandSender p, Command cmd, String label, String[] arg) {
		if (cmd.getName().equalsIgnoreCase("ie")) {
			
			// The length checks are independent and every path ends in return true, so Bukkit
			// never prints the command's usage text, and an unknown single argument gets no reply.
			if (arg.length == 0) {
				p.sendMessage(ChatColor.DARK_AQUA + "<Item Effects> use '/ie ?' to see the help");
			}
			
			if (arg.length == 1) {
				
				if (arg[0].equalsIgnoreCase("?")) {
					if (!p.hasPermission("ie.help")) {
						p.sendMessage(ChatColor.RED + "You are not permitted!");
						return true;
					}
					sendHelp(p);
				}
				
				if (arg[0].equalsIgnoreCase("give")) {
					if (!p.hasPermission("ie.give")) {
						p.sendMessage(ChatColor.RED + "You are not permitted!");
						return true;
					}
					p.sendMessage(ChatColor.GRAY + "You have to set the item...\nUse '/ie items' to see a list of items");
				}
				
				if (arg[0].equalsIgnoreCase("items")) {
					if (!p.hasPermission("ie.items")) {
						p.sendMessage(ChatColor.RED + "You are not permitted!");
						return true;
					}
					sendItems(p);
				}
				
			}
			
			if (arg.length == 2) {
				
				// Senders that are not players get no reply here, because giveItem needs a Player.
				if (arg[0].equalsIgnoreCase("give") && p instanceof Player) {
					if (!p.hasPermission("ie.give")) {
						p.sendMessage(ChatColor.RED + "You are not permitted!");
						return true;
					}
					EffectItem e = items.get(arg[1].toLowerCase());
					if (e!=null) {
						e.giveItem((Player) p);
						p.sendMessage(ChatColor.GREEN + "Giving " + arg[1]);
					} else {
						p.sendMessage(ChatColor.GRAY + "Item " + arg[1] + " not found!\nUse '/ie items' to see a list of items");
					}
				}
				
			}
			
		}
		return true;
	}
	
	public void sendHelp(CommandSender p) {
		String[] msg = new String[helpScreen.size() + 1];
		msg[0] = ChatColor.DARK_BLUE + "<Item Effects> Help Screen:";
		boolean col = false;
		// alternate line colours
		for (int i = 0; i < helpScreen.size(); i++) {
			// col flips before it is read, so the help lines go GREEN, DARK_GREEN, GREEN.
			msg[i + 1] = ((col = !col) ? ChatColor.GREEN : ChatColor.DARK_GREEN) + "    " + helpScreen.get(i);
		}
		p.sendMessage(msg);
	}
	
	public void sendItems(CommandSender p) {
		String msg = ChatColor.BLUE + "<Item Effects> Items:\n";
		boolean col = false;
		Iterator<String> i = items.keySet().iterator();
		// When there is more than one item, the first key is written without a comma and the loop
		// puts ", " before each later key.
		if (items.size() > 1) {
			msg += (col = !col) ? ChatColor.GREEN : ChatColor.DARK_GREEN;
			msg += i.next();
		}
		while (i.hasNext()) {
			// The colour code goes before the comma, so each separator takes the colour of the
			// name that follows it.
			msg += (col = !col) ? ChatColor.GREEN : ChatColor.DARK_GREEN;
			msg += ", ";
			msg += i.next();
		}
		p.sendMessage(msg);
	}
	
}
