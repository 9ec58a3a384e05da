// Stand-in for the Bukkit API, written for this plugin (see the README).
package org.bukkit.potion;

public class PotionEffect {

	private final PotionEffectType type;
	private final int duration;
	private final int amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	@Override
	public String toString() {
		return this.type + " for " + this.duration + " ticks, amplifier " + this.amplifier;
	}

}
