/*
 * Exercises the plugin end to end through a Host built over a temporary folder, checking printed
 * text, inventory slots, fire ticks and visibility. start copies chosen compiled test classes into
 * the items folder and creates the Host, which enables the plugin; play then feeds console lines
 * and returns only what they printed. Every test calls start first, since play, slot and
 * lastEntity read the host it sets.
 */
package me.leo.itemeffects;

import static org.bukkit.ChatColor.BLUE;
import static org.bukkit.ChatColor.DARK_GREEN;
import static org.bukkit.ChatColor.GRAY;
import static org.bukkit.ChatColor.GREEN;
import static org.bukkit.ChatColor.RED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Pattern;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Projectile;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Host;

/**
 * Each job of the plugin as the stand-in host runs it: loaded from plugin.yml, played by console
 * lines, with its data folder in a temporary folder.
 */
public class ItemEffectsTest {

	/**
	 * A fresh folder per test, so item files copied by one test never reach another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Host host;

	/**
	 * Puts the compiled test classes into the items folder under the given file names (pairs of
	 * file name and class name), enables the plugin and returns what that printed.
	 */
	private String start(String... files) throws Exception {
		File items = new File(this.folder.getRoot(), "plugins/ItemEffects/items");
		items.mkdirs();
		// Arguments come in pairs of target file name and class name, so one class can go in under
		// several names, as Foo does below.
		for (int i = 0; i < files.length; i += 2) {
			// A relative resource name resolves in this class's package, so only classes of
			// me.leo.itemeffects can be named.
			Files.copy(this.getClass().getResourceAsStream(files[i + 1] + ".class"), new File(items, files[i]).toPath());
		}
		// Creating the Host enables the plugin, so the item files must be in place before this
		// line.
		this.host = new Host(this.folder.getRoot(), new PrintStream(this.out, true, "UTF-8"));
		return this.out.toString("UTF-8");
	}

	private String play(String... lines) throws Exception {
		// Clearing first keeps earlier output, such as the enable log, out of the result.
		this.out.reset();
		for (String l : lines) {
			this.host.line(l);
		}
		return this.out.toString("UTF-8");
	}

	private String slot(int i) {
		return this.host.steve.getInventory().getItem(i).toString();
	}

	/**
	 * The world's entity list grows as entities are made, so its last entry is the newest, such as
	 * a just-thrown pearl.
	 */
	private Entity lastEntity() {
		List<Entity> all = this.host.alex.getWorld().getEntities();
		return all.get(all.size() - 1);
	}

	/**
	 * With limit -1 trailing empty pieces are kept, so n occurrences give n + 1 pieces: 'a, b, c'
	 * split on ', ' gives 3 pieces, count 2.
	 */
	private static int count(String text, String part) {
		return text.split(Pattern.quote(part), -1).length - 1;
	}

	// enable and /ie

	@Test
	public void enablesFromPluginYmlAndAnswersIe() throws Exception {
		// No extra item files means enabling prints nothing; get() must return the very instance
		// the host enabled.
		assertEquals("", this.start());
		assertSame(IEPlugin.get(), this.host.plugin);
		assertEquals("[Steve] \u00A7bUse 'ie ?' to see the HelpScreen\n", this.play("/ie"));
	}

	// commands and their permissions

	@Test
	public void helpScreenAlternatesColoursAndNeedsPermission() throws Exception {
		this.start();
		assertEquals("[Steve] " + BLUE + "<Item Effects> HelpScreen:\n"
				+ "[Steve] " + GREEN + "/ie ? -> Shows the HelpScreen\n"
				+ "[Steve] " + DARK_GREEN + "/ie items -> Shows the ItemList\n"
				+ "[Steve] " + GREEN + "/ie give [item] -> Gives one of the items to you\n", this.play("/ie ?"));
		// deop runs first; a player's permissions come only from being op, so the help is refused.
		assertEquals("[Steve] " + RED + "You are not permitted!\n", this.play("deop", "/ie ?"));
	}

	@Test
	public void itemListNamesEveryItemAndNeedsPermission() throws Exception {
		this.start();
		String list = this.play("/ie items");
		assertTrue(list.startsWith("[Steve] " + BLUE + "<Item Effects> ItemList:\n[Steve] " + GREEN));
		// Two separators mean exactly three names in the list.
		assertEquals(2, count(list, ", "));
		assertTrue(list.contains("Fireball") && list.contains("NauseaBall") && list.contains("HidePowder"));
		assertEquals("[Steve] " + RED + "You are not permitted!\n", this.play("deop", "/ie items"));
	}

	// giving items

	@Test
	public void giveWithoutItemAsksForOneOrForAPlayer() throws Exception {
		this.start();
		assertEquals("[Steve] " + GRAY + "No item set. Use '/ie' items to see the ItemList\n", this.play("/ie give"));
		// This console message differs from the one for a named item: no colour and no '!'.
		assertEquals("[console] You have to be a Player\n", this.play("console /ie give"));
	}

	@Test
	public void giveFillsTheInventoryWithAnyCaseOfTheName() throws Exception {
		this.start();
		// Success prints nothing, and the mixed-case name still finds the Fireball.
		assertEquals("", this.play("/ie give FireBALL"));
		assertEquals("64 MAGMA_CREAM named " + RED + "Fireball", this.slot(0));
		assertEquals("[Steve] " + GRAY + "Item not found. Use '/ie' items to see the ItemList\n", this.play("/ie give nothing"));
		assertEquals("[console] " + GRAY + "You have to be a Player!\n", this.play("console /ie give fireball"));
		assertEquals("[Steve] " + RED + "You are not permitted!\n", this.play("deop", "/ie give hidepowder"));
		assertEquals("nothing", this.slot(1));
	}

	@Test
	public void giveItemThatThrowsIsReportedAndLogged() throws Exception {
		this.start("Faulty.item", "Faulty");
		String said = this.play("/ie give faulty");
		assertTrue(said.contains("[Steve] " + RED + "Error occured while giving item!\n"));
		assertTrue(said.contains("SEVERE: Error occured while calling giveItem() of item 'Faulty'\n"));
	}

	// Fireball

	@Test
	public void fireballIsLaunchedAndBurnsWhatItLandsOn() throws Exception {
		this.start();
		assertTrue(this.play("/ie give fireball", "right").contains("sound BAT_TAKEOFF"));
		assertEquals("63 MAGMA_CREAM named " + RED + "Fireball", this.slot(0));
		String hit = this.play("hit");
		// 8 corner flames plus 3 at the centre make 11.
		assertEquals(11, count(hit, "effect MOBSPAWNER_FLAMES"));
		assertTrue(hit.contains("EntityExplodeEvent cancelled"));
		// Only Alex stands within one block of the impact; Steve, the shooter, does not.
		assertEquals(100, this.host.alex.getFireTicks());
		assertEquals(0, this.host.steve.getFireTicks());
	}

	@Test
	public void lastFireballLeavesAnEmptyHand() throws Exception {
		this.start();
		this.play("/ie give fireball");
		// Amount 1 takes the branch that empties the hand rather than counting down.
		this.host.steve.getItemInHand().setAmount(1);
		this.play("rightblock");
		assertEquals("nothing", this.slot(0));
	}

	@Test
	public void leftClicksAndUntaggedFireballsAreLeftAlone() throws Exception {
		this.start();
		// A left click passes neither right-click case: no sound, and the stack stays at 64.
		assertFalse(this.play("/ie give fireball", "left").contains("sound"));
		assertEquals("64 MAGMA_CREAM named " + RED + "Fireball", this.slot(0));
		// A fireball launched directly lacks the 'fireball' metadata, so its hit makes no flames,
		// cancels nothing and burns no one.
		this.host.steve.launchProjectile(Fireball.class);
		String hit = this.play("hit");
		assertFalse(hit.contains("effect"));
		assertTrue(hit.contains("EntityExplodeEvent not cancelled"));
		assertEquals(0, this.host.alex.getFireTicks());
	}

	// NauseaBall

	@Test
	public void nauseaBallConfusesWhatItHitsAndNoTeleportLandsOnIt() throws Exception {
		this.start();
		assertTrue(this.play("/ie give NauseaBall", "right").contains("sound CLICK"));
		assertEquals("63 SLIME_BALL named " + GREEN + "Nausea Ball", this.slot(0));
		Projectile pearl = (Projectile) this.lastEntity();
		assertNull(pearl.getShooter());
		// 400 ticks is 20 seconds at 20 ticks per second.
		assertTrue(this.play("hit", "status").contains("effects [CONFUSION for 400 ticks, amplifier 5]"));

		// A teleport to the pearl's exact spot must be cancelled and one a block higher must not,
		// so the cause alone does not decide.
		PlayerTeleportEvent onPearl = new PlayerTeleportEvent(this.host.steve, pearl.getLocation(),
				PlayerTeleportEvent.TeleportCause.ENDER_PEARL);
		this.host.server.getPluginManager().callEvent(onPearl);
		assertTrue(onPearl.isCancelled());
		Location aside = pearl.getLocation();
		aside.setY(aside.getY() + 1);
		PlayerTeleportEvent elsewhere = new PlayerTeleportEvent(this.host.steve, aside,
				PlayerTeleportEvent.TeleportCause.ENDER_PEARL);
		this.host.server.getPluginManager().callEvent(elsewhere);
		assertFalse(elsewhere.isCancelled());
	}

	// HidePowder, also at the anvil

	@Test
	public void hidePowderHidesASneakerOneItemPerUpdateRun() throws Exception {
		this.start();
		// Two gives fill slots 0 and 1; after 9 ticks the update has not yet run, and the 10th
		// tick runs it.
		this.play("/ie give hidepowder", "/ie give hidepowder", "sneak", "tick 9");
		assertTrue(this.host.alex.canSee(this.host.steve));
		this.play("tick 1");
		assertFalse(this.host.alex.canSee(this.host.steve));
		// One item is used from the held stack, which gets DURABILITY as a marker.
		assertEquals("63 REDSTONE named " + BLUE + "HidePowder enchanted [DURABILITY]", this.slot(0));
		// With slot 1 held, the next run takes from slot 1 and strips the enchantment from slot 0,
		// no longer in hand.
		this.play("slot 1", "tick 10");
		assertEquals("63 REDSTONE named " + BLUE + "HidePowder", this.slot(0));
		assertEquals("63 REDSTONE named " + BLUE + "HidePowder enchanted [DURABILITY]", this.slot(1));
		// Not sneaking: nothing is used, enchantments are cleared and Steve is shown again.
		this.play("unsneak", "tick 10");
		assertTrue(this.host.alex.canSee(this.host.steve));
		assertEquals("63 REDSTONE named " + BLUE + "HidePowder", this.slot(1));
	}

	@Test
	public void hidePowderIsNotPlacedOnABlock() throws Exception {
		this.start();
		// Only a click on a block is cancelled; a click in the air is not.
		assertTrue(this.play("/ie give hidepowder", "rightblock").contains("PlayerInteractEvent cancelled"));
		assertTrue(this.play("right").contains("PlayerInteractEvent not cancelled"));
	}

	@Test
	public void hidePowderCanNotBeUsedOrNamedAtTheAnvil() throws Exception {
		this.start();
		String used = this.play("/ie give hidepowder", "anvil Dust");
		assertTrue(used.contains("[Steve] " + RED + "You can't use that Item\nInventoryClickEvent cancelled"));
		// Plain redstone renamed to the powder's exact coloured name gets the name message
		// instead.
		String named = this.play("item REDSTONE", "anvil " + BLUE + "HidePowder");
		assertTrue(named.contains("[Steve] " + RED + "You can't use that Name\nInventoryClickEvent cancelled"));
		String other = this.play("item SLIME_BALL", "anvil Ball");
		assertTrue(other.contains("InventoryClickEvent not cancelled"));
		assertFalse(other.contains("[Steve]"));
	}

	// item files

	@Test
	public void loadsEachItemFileOnceAndSkipsWhatIsNoItem() throws Exception {
		// One of Foo.item and Copy.item loads and the other is refused as a second 'Foo'; Foo.txt
		// gives no warning, so it is skipped. Other.item holds this test class, no item.
		String log = this.start("Foo.item", "Foo", "Copy.item", "Foo", "Foo.txt", "Foo", "Other.item", "ItemEffectsTest",
				"Broken.item", "Broken");
		assertEquals(1, count(log, "INFO: Foo ready\n"));
		assertEquals(1, count(log, "WARNING: Can't load '"));
		assertTrue(log.contains("' there is already a item called 'Foo'!\n"));
		assertTrue(log.contains("WARNING: The file 'Other.item' is no Item!\n"));
		assertTrue(log.contains("WARNING: Error occured while initializing the item 'Broken.item'!\n"));
		String list = this.play("/ie items");
		assertTrue(list.contains("Foo") && !list.contains("Broken") && !list.contains("ItemEffectsTest"));
		// The name matches in any case, giving Foo's unnamed slime balls.
		this.play("/ie give FOO");
		assertEquals("64 SLIME_BALL", this.slot(0));
	}

	// disable

	@Test
	public void nothingReactsAfterDisable() throws Exception {
		this.start();
		this.play("/ie give fireball", "/ie give hidepowder", "stop");
		// After stop nothing reacts: no launch, the stack stays 64, and sneaking neither hides
		// Steve nor uses powder.
		assertFalse(this.play("right").contains("sound"));
		assertEquals("64 MAGMA_CREAM named " + RED + "Fireball", this.slot(0));
		assertTrue(this.play("slot 1", "sneak", "tick 20", "rightblock").contains("PlayerInteractEvent not cancelled"));
		assertTrue(this.host.alex.canSee(this.host.steve));
		assertEquals("64 REDSTONE named " + BLUE + "HidePowder", this.slot(1));
	}

}
