package me.leo.itemeffects;

import java.util.HashMap;

import me.leo.itemeffects.event.AnvilEvent;
import me.leo.itemeffects.items.EffectItem;
import me.leo.itemeffects.items.HidePowder;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Routes Bukkit events, a once-per-second tick and the /ie command to every registered EffectItem.
 */
public class ItemHandler implements Listener, Runnable, CommandExecutor{

	HashMap<String, me.leo.itemeffects.items.EffectItem> items;
	
	
	/**
	 * Keys must be lowercase, because /ie give lowercases the name before the lookup.
	 */
	private void addItems(){
		items.put("hidepowder", new HidePowder());
	}
	
	
	/**
	 * Each item first sees the raw click. An anvil result click is then also sent as an AnvilEvent
	 * that wraps the same click, so cancelling either one cancels the click.
	 */
	@EventHandler
	public void invClick(InventoryClickEvent e){
		event(e);
		if (AnvilEvent.isAnvilEvent(e)){
			event(new AnvilEvent(e));
		}
	}
	
	
	@EventHandler
	public void pInteract(PlayerInteractEvent e){
		event(e);
	}
	
	public void event(Event e){
		for (EffectItem i : items.values()){
			i.event(e);
		}
	}
	
	/**
	 * The timer waits 20 ticks and then repeats every 20, so run() starts only after the
	 * constructor has filled the map.
	 */
	public ItemHandler(IEPlugin p){
		p.getServer().getPluginManager().registerEvents(this, p);
		p.getServer().getScheduler().runTaskTimer(p, this, 20, 20);
		items = new HashMap<String, EffectItem>();
		this.addItems();
		
		// init() runs only once every item is in the map.
		for (EffectItem i : items.values()){
			i.init();
		}
	}


	
	@Override
	public void run() {
		for (EffectItem i : items.values()){
			i.update();
		}
	}


	/**
	 * Always returns true, so Bukkit never prints a usage message. An unknown item name is ignored
	 * without a reply.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("ie")){
			if (args.length == 1){
				if (args[0].equalsIgnoreCase("give")){
					if( !sender.hasPermission("ie.give")){
						sender.sendMessage(ChatColor.RED + "You are not permitted!");
						return true;
					}
					String msg = "";
					for (String s : items.keySet()){
						if (msg == ""){
							msg = ChatColor.YELLOW + "Items: \n" +s;
						}else{
							msg = msg + ", " + s;
						}
					}
					sender.sendMessage(msg);
				}
			}
			if (args.length == 2){
				if (args[0].equalsIgnoreCase("give")){
					// Only players can receive items; console senders get no reply.
					if (sender instanceof Player){
						if( !sender.hasPermission("ie.give")){
							sender.sendMessage(ChatColor.RED + "You are not permitted!");
							return true;
						}
						EffectItem e = items.get(args[1].toLowerCase());
						if (e != null){
							e.giveItem((Player) sender);
							sender.sendMessage(ChatColor.GREEN + "Giving " + args[1]);
						}
					}
				}
			}
		}
		return true;
	}
	
	

}
