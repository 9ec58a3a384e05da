/*
 * Builds the table of effect items, wires them into the server and serves the /ie command. The
 * constructor sets the plugin on EffectItem and registers three built-in items. It then loads
 * extra item classes from the data folder's items directory, registers each item as an event
 * listener and calls its init(). Afterwards the handler runs itself every 10 ticks to call each
 * item's update(). All items live in one map keyed by lower-case class simple name, which the
 * command, update and load paths share.
 */
package me.leo.itemeffects;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;

import me.leo.itemeffects.classloader.MainClassLoader;
import me.leo.itemeffects.item.EffectItem;
import me.leo.itemeffects.items.Fireball;
import me.leo.itemeffects.items.HidePowder;
import me.leo.itemeffects.items.NauseaBall;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class IEHandler implements Runnable {

	private MainClassLoader loader = new MainClassLoader();

	/**
	 * Keyed by lower-case simple class name, so lookups from commands and the duplicate check in
	 * loadItems are case-insensitive.
	 */
	private HashMap<String, EffectItem> items;
	private ArrayList<String> help = new ArrayList<String>();

	private Logger logger;

	public IEHandler(IEPlugin p) {
		this.items = new HashMap<String, EffectItem>();
		this.logger = p.getLogger();
		// The static plugin field must be set before any item is created, since items read it
		// through getPlugin() and newMetadata(). Built-ins go in before files, so a file class
		// with a built-in's name is rejected as a duplicate.
		this.bevoreLoad(p);
		this.loadDefaultItems();
		File dir = new File(p.getDataFolder(), "/items/");
		dir.mkdirs();
		this.loadItems(dir);
		this.afterLoad(p);

		this.initHelp();

		// First run after 10 ticks, then every 10 ticks on the server thread.
		p.getServer().getScheduler().runTaskTimer(p, this, 10, 10);
		
		System.gc();
	}

	private void initHelp() {
		this.help.add("/ie ? -> Shows the HelpScreen");
		this.help.add("/ie items -> Shows the ItemList");
		this.help.add("/ie give [item] -> Gives one of the items to you");
	}

	private void loadDefaultItems() {
		EffectItem i;
		i = new Fireball();
		this.items.put(i.getName().toLowerCase(), i);
		i = new NauseaBall();
		this.items.put(i.getName().toLowerCase(), i);
		i = new HidePowder();
		this.items.put(i.getName().toLowerCase(), i);
	}

	/**
	 * Handles 0, 1 or 2 arguments; any other count gets no reply. Returns true on every path so
	 * the server never prints the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (cmd.getName().equalsIgnoreCase("ie")) {
			if (args.length == 0) {
				sender.sendMessage(ChatColor.AQUA + "Use 'ie ?' to see the HelpScreen");
			}
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("items")) {
					if (sender.hasPermission("ie.items"))
						this.sendItemList(sender);
					else
						sender.sendMessage(ChatColor.RED + "You are not permitted!");
				}
				if (args[0].equalsIgnoreCase("give")) {
					if (sender instanceof Player) {
						if (sender.hasPermission("ie.give")) {
							sender.sendMessage(ChatColor.GRAY + "No item set. Use '/ie' items to see the ItemList");
						} else
							sender.sendMessage(ChatColor.RED + "You are not permitted!");
					} else {
						sender.sendMessage("You have to be a Player");
					}
				}
				if (args[0].equalsIgnoreCase("?")) {
					if (sender.hasPermission("ie.help")) {
						this.sendHelp(sender);
					} else
						sender.sendMessage(ChatColor.RED + "You are not permitted!");
				}
			}
			if (args.length == 2) {
				if (args[0].equalsIgnoreCase("give")) {
					if (sender.hasPermission("ie.give")) {
						if (sender instanceof Player) {
							// Lower-casing matches the map keys, so '/ie give FIREBALL' finds the
							// Fireball item.
							EffectItem i = this.items.get(args[1].toLowerCase());
							if (i != null) {
								// Errors from an item's own giveItem() are caught, so one broken
								// item only fails this command.
								try {
									i.giveItem((Player) sender);
								} catch (Throwable e) {
									sender.sendMessage(ChatColor.RED
											+ "Error occured while giving item!");
									this.logger
											.severe("Error occured while calling giveItem() of item '"
													+ i.getName() + "'");
									e.printStackTrace();
								}
							} else {
								sender.sendMessage(ChatColor.GRAY + "Item not found. Use '/ie' items to see the ItemList");
							}
						} else {
							sender.sendMessage(ChatColor.GRAY + "You have to be a Player!");
						}
					} else
						sender.sendMessage(ChatColor.RED + "You are not permitted!");
				}
			}
		}
		return true;
	}

	@Override
	public void run() {
		// Each update() is wrapped separately, so one failing item does not stop the others this
		// tick.
		for (EffectItem i : this.items.values()) {
			try {
				i.update();
			} catch (Throwable e) {
				this.logger.severe("Error occured while calling update() of item '" + i.getName() + "'");
				e.printStackTrace();
			}
		}
	}

	private void sendItemList(CommandSender s) {
		String[] msg = new String[2];
		msg[0] = ChatColor.BLUE + "<Item Effects> ItemList:";
		Iterator<EffectItem> i = this.items.values().iterator();
		// Flipped before each name, so names alternate green, dark green, green and so on.
		boolean col = false;
		if (i.hasNext()) {
			msg[1] = ((col = (!col)) ? ChatColor.GREEN : ChatColor.DARK_GREEN)
					+ i.next().getName();
		}
		while (i.hasNext()) {
			msg[1] += ", "
					+ ((col = (!col)) ? ChatColor.GREEN
							: ChatColor.DARK_GREEN) + i.next().getName();
		}

		s.sendMessage(msg);
	}

	private void afterLoad(IEPlugin p) {
		for (EffectItem i : this.items.values()) {
			p.getServer().getPluginManager().registerEvents(i, p);
			try {
				i.init();
			} catch (Throwable e) {
				this.logger
						.severe("Error occured while calling init() of item '"
								+ i.getName() + "'");
				e.printStackTrace();
			}
		}
	}

	private void sendHelp(CommandSender s) {
		// One slot for the header plus one per help line.
		String[] msg = new String[this.help.size() + 1];
		msg[0] = ChatColor.BLUE + "<Item Effects> HelpScreen:";
		boolean col = false;
		for (int i = 0; i < this.help.size(); i++) {
			msg[i + 1] = ((col = (!col)) ? ChatColor.GREEN
					: ChatColor.DARK_GREEN)
					+ this.help.get(i);
		}

		s.sendMessage(msg);
	}

	private void bevoreLoad(IEPlugin p) {
		try {
			// Writes the private static field 'p' of EffectItem by reflection; the target object
			// is null because the field is static.
			Field f = EffectItem.class.getDeclaredField("p");
			f.setAccessible(true);
			f.set(null, p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadItems(File folder) {
		for (File f : folder.listFiles()) {
			// Takes the text after the last dot, e.g. 'Foo.item' gives 'item'. A name with no dot
			// gives the whole name, since -1 + 1 is 0.
			if (f.isFile()
					&& (f.getName()
							.substring(f.getName().lastIndexOf('.') + 1,
									f.getName().length()).equals("item"))) {
				Class<?> c;
				try {
					MainClassLoader.SubClassLoader scl = this.loader
							.loadClass(f);
					c = scl.getLoadedClass();
					if (!EffectItem.class.isAssignableFrom(c)) {
						scl.remove();
						this.logger.warning("The file '" + f.getName()
								+ "' is no Item!");
					} else if (this.items.get(c.getSimpleName().toLowerCase()) != null) {
						scl.remove();
						this.logger
								.warning("Can't load '"
										+ f.getName()
										+ "' there is already a item called '"
										+ c.getSimpleName() + "'!");
					} else {
						try {
							EffectItem i = (EffectItem) c.newInstance();
							this.items.put(i.getName().toLowerCase(), i);
						} catch (Throwable e) {
							scl.remove();
							this.logger
									.warning("Error occured while initializing the item '"
											+ f.getName() + "'!");
							e.printStackTrace();
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
