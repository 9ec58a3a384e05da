// Stand-in for the Minecraft server that hosts the plugin, with the Bukkit API stand-in (see the README).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Loads the plugin named by the plugin.yml on the classpath, enables it in a world with two online
 * players, Steve (an op) and Alex three blocks from him, and plays the lines of text listed in the
 * README; everything is reported on one stream.
 */
public class Host {

	public final Server server;
	public final Player steve;
	public final Player alex;
	public final JavaPlugin plugin;
	private final World world;
	private final CommandSender console;

	public Host(File folder, final PrintStream out) throws Exception {
		this.world = new World(out);
		this.server = new Server(this.world);
		Bukkit.setServer(this.server);
		this.steve = new Player(new Location(this.world, 0, 64, 0), "Steve");
		this.steve.setOp(true);
		this.alex = new Player(new Location(this.world, 3, 64, 0), "Alex");
		this.console = new CommandSender() {
			public void sendMessage(String message) {
				out.println("[console] " + message);
			}

			public void sendMessage(String[] messages) {
				for (String m : messages) {
					this.sendMessage(m);
				}
			}

			public boolean hasPermission(String name) {
				return true;
			}
		};
		Logger logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord r) {
				// Bukkit's plugin logger puts the plugin's name before each message; this one
				// prints only the level and the message.
				out.println(r.getLevel() + ": " + r.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		// The top-level "key: value" lines of plugin.yml read as properties.
		Properties yml = new Properties();
		yml.load(Host.class.getResourceAsStream("/plugin.yml"));
		this.plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getConstructor().newInstance();
		this.plugin.init(this.server, logger, new File(folder, "plugins/" + yml.getProperty("name")));
		// A Bukkit server calls onLoad before onEnable; this host calls only onEnable.
		this.plugin.onEnable();
	}

	public void line(String line) {
		String[] w = line.trim().split(" +");
		if (w[0].startsWith("/")) {
			this.command(this.steve, w);
		} else if (w[0].equals("console")) {
			this.command(this.console, Arrays.copyOfRange(w, 1, w.length));
		} else if (w[0].equals("op") || w[0].equals("deop")) {
			this.steve.setOp(w[0].equals("op"));
		} else if (w[0].equals("slot")) {
			this.steve.getInventory().setHeldItemSlot(Integer.parseInt(w[1]));
			this.held();
		} else if (w[0].equals("item")) {
			this.steve.setItemInHand(new ItemStack(Material.valueOf(w[1]), 64));
			this.held();
		} else if (w[0].equals("right") || w[0].equals("rightblock") || w[0].equals("left")) {
			this.call(new PlayerInteractEvent(this.steve, w[0].equals("right") ? Action.RIGHT_CLICK_AIR
					: w[0].equals("left") ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK));
			this.held();
		} else if (w[0].equals("sneak") || w[0].equals("unsneak")) {
			this.steve.setSneaking(w[0].equals("sneak"));
		} else if (w[0].equals("tick")) {
			// Ticks pass only on these lines, not at a server's steady twenty per second, so
			// scheduled tasks run only here.
			for (int i = Integer.parseInt(w[1]); i > 0; i--) {
				this.server.getScheduler().tick();
			}
		} else if (w[0].equals("hit")) {
			this.hit();
		} else if (w[0].equals("anvil")) {
			this.anvil(line.trim().substring(5).trim());
		} else if (w[0].equals("inv")) {
			for (int i = 0; i < this.steve.getInventory().getSize(); i++) {
				ItemStack s = this.steve.getInventory().getItem(i);
				if (s.getType() != Material.AIR) {
					this.world.report("slot " + i + ": " + s);
				}
			}
			this.held();
		} else if (w[0].equals("status")) {
			this.world.report("Alex: fire ticks " + this.alex.getFireTicks() + ", effects "
					+ this.alex.getActivePotionEffects() + ", sees Steve: " + this.alex.canSee(this.steve));
		} else if (w[0].equals("stop")) {
			// A Bukkit server, after onDisable, also cancels the plugin's tasks and unregisters
			// its listeners; this host only calls onDisable.
			this.plugin.onDisable();
			this.world.report("disabled");
		} else {
			this.world.report("unknown line: " + line);
		}
	}

	private void command(CommandSender sender, String[] w) {
		String label = w[0].substring(1);
		this.plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(w, 1, w.length));
	}

	private void held() {
		this.world.report("Steve holds in slot " + this.steve.getInventory().getHeldItemSlot() + ": "
				+ this.steve.getItemInHand());
	}

	private void call(Event e) {
		this.server.getPluginManager().callEvent(e);
		if (e instanceof Cancellable) {
			this.world.report(e.getClass().getSimpleName() + (((Cancellable) e).isCancelled() ? " cancelled" : " not cancelled"));
		}
	}

	/**
	 * The last launched projectile lands on Alex.
	 */
	private void hit() {
		Projectile p = null;
		for (Entity e : this.world.getEntities()) {
			if (e instanceof Projectile) {
				p = (Projectile) e;
			}
		}
		if (p == null) {
			this.world.report("nothing was launched");
			return;
		}
		p.teleport(this.alex.getLocation());
		this.call(new ProjectileHitEvent(p));
		if (p instanceof Fireball) {
			this.call(new EntityExplodeEvent(p));
		}
		if (p instanceof EnderPearl) {
			this.call(new EntityDamageByEntityEvent(p, this.alex));
			if (p.getShooter() instanceof Player) {
				PlayerTeleportEvent t = new PlayerTeleportEvent((Player) p.getShooter(), p.getLocation(),
						PlayerTeleportEvent.TeleportCause.ENDER_PEARL);
				this.call(t);
				if (!t.isCancelled()) {
					t.getPlayer().teleport(t.getTo());
				}
			}
		}
	}

	/**
	 * Steve puts his held stack into an anvil and takes the result, renamed when a name is given.
	 */
	private void anvil(String name) {
		ItemStack held = this.steve.getItemInHand();
		if (held.getType() == Material.AIR) {
			this.world.report("Steve holds nothing");
			return;
		}
		ItemStack result = new ItemStack(held.getType(), held.getAmount());
		result.getItemMeta().setDisplayName(name.isEmpty() ? held.getItemMeta().getDisplayName() : name);
		AnvilInventory anvil = new AnvilInventory();
		anvil.setItem(0, held);
		anvil.setItem(2, result);
		InventoryClickEvent e = new InventoryClickEvent(new InventoryView(anvil, this.steve), 2);
		this.call(e);
		if (!e.isCancelled()) {
			// A vanilla anvil also charges experience levels for a rename; this host charges none.
			this.steve.setItemInHand(result);
		}
		this.held();
	}

	public static void main(String[] args) throws Exception {
		Host host = new Host(new File("."), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			try {
				host.line(line);
			} catch (RuntimeException e) {
				System.out.println("can't do '" + line + "': " + e);
			}
		}
		host.line("stop");
	}

}
