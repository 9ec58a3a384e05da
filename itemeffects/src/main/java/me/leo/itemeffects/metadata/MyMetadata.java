/*
 * Stores any object as Bukkit metadata owned by a plugin. Each as-accessor casts only when the
 * value's runtime type is exactly that wrapper; otherwise it returns 0, false or null. There is no
 * numeric conversion, so an Integer read through asLong gives 0. invalidate leaves the value
 * unchanged.
 */
package me.leo.itemeffects.metadata;

import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public class MyMetadata implements MetadataValue {
	
	Plugin plugin;
	Object value;
	
	public MyMetadata(Object value, Plugin plugin){
		this.plugin = plugin;
		this.value = value;
	}

	@Override
	public boolean asBoolean() {
		if(value instanceof Boolean){
			return (Boolean) value;
		}
		return false;
	}

	@Override
	public byte asByte() {
		if(value instanceof Byte){
			return (Byte) value;
		}
		return 0;
	}

	@Override
	public double asDouble() {
		if(value instanceof Double){
			return (Double) value;
		}
		return 0;
	}

	@Override
	public float asFloat() {
		if(value instanceof Float){
			return (Float) value;
		}
		return 0;
	}

	@Override
	public int asInt() {
		if(value instanceof Integer){
			return (Integer) value;
		}
		return 0;
	}

	@Override
	public long asLong() {
		if(value instanceof Long){
			return (Long) value;
		}
		return 0;
	}

	@Override
	public short asShort() {
		if(value instanceof Short){
			return (Short) value;
		}
		return 0;
	}

	@Override
	public String asString() {
		if(value instanceof String){
			return (String) value;
		}
		return null;
	}

	@Override
	public Plugin getOwningPlugin() {
		return plugin;
	}

	@Override
	public void invalidate() {
		
		
	}

	@Override
	public Object value() {
		return value;
	}

}
