package me.leo.itemeffects.item;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

/**
 * Base for all items; each instance is registered as an event listener and looked up by its simple
 * class name.
 */
public abstract class EffectItem implements Listener {

	/**
	 * Shared by all items; set by reflection from IEHandler before any item is initialized.
	 */
	private static Plugin p;

	/**
	 * @return <b><code>String</code></b> name of the Item
	 */
	public final String getName() {
		// Items with the same simple name in different packages collide, and only the first one
		// loaded is kept.
		return this.getClass().getSimpleName();
	}

	/**
	 * @return <b><code>Plugin</code></b> of the Item
	 */
	protected final Plugin getPlugin() {
		return EffectItem.p;
	}
	
	/**
	 * Creates a metadata value owned by the plugin and this item.
	 */
	protected final IEMatadata newMetadata(Object value) {
		return new IEMatadata(value, EffectItem.p, this);
	}

	/**
	 * Tags entities with a value owned by the plugin and an item. Each asX() returns the value
	 * only if it is exactly that boxed type, with no conversion: an Integer 5 gives asLong() 0.
	 */
	public class IEMatadata implements MetadataValue {

		Plugin p;
		EffectItem i;
		Object o;

		private IEMatadata(Object o, Plugin p, EffectItem i) {
			this.p = p;
			this.o = o;
			this.i = i;
		}

		@Override
		public boolean asBoolean() {
			if (this.o instanceof Boolean)
				return (Boolean) this.o;
			return false;
		}

		@Override
		public byte asByte() {
			if (this.o instanceof Byte)
				return (Byte) this.o;
			return 0;
		}

		@Override
		public double asDouble() {
			if (this.o instanceof Double)
				return (Double) this.o;
			return 0;
		}

		@Override
		public float asFloat() {
			if (this.o instanceof Float)
				return (Float) this.o;
			return 0;
		}

		@Override
		public int asInt() {
			if (this.o instanceof Integer)
				return (Integer) this.o;
			return 0;
		}

		@Override
		public long asLong() {
			if (this.o instanceof Long)
				return (Long) this.o;
			return 0;
		}

		@Override
		public short asShort() {
			if (this.o instanceof Short)
				return (Short) this.o;
			return 0;
		}

		@Override
		public String asString() {
			if (this.o instanceof String)
				return (String) this.o;
			return null;
		}

		@Override
		public Plugin getOwningPlugin() {
			return this.p;
		}

		/**
		 * Values are never cached, so there is nothing to invalidate.
		 */
		@Override
		public void invalidate() {
			// Do nothing
		}

		public EffectItem getOwningItem() {
			return this.i;
		}

		@Override
		public Object value() {
			return this.o;
		}

	}

	/**
	 * Initiates the EffectItem<br>
	 */
	public void init() {
		// Nothing to do...
	};

	/**
	 * Runs every X Ticks on the serverthread<br>
	 */
	public void update() {
		// Nothing to do...
	};

	/**
	 * Gives one of the Item to the Player<br>
	 * Don't forget to check for full inv!<br>
	 *
	 * @param p
	 *            The Player who should be get that Item
	 */
	public abstract void giveItem(Player p);

}
