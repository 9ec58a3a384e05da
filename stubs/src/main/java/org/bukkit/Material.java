// Stand-in for the Bukkit API, written for this plugin (see the README).
package org.bukkit;

/**
 * The materials this stand-in knows; a type id is the position here, so 0 is AIR.
 */
public enum Material {
	AIR, REDSTONE, SLIME_BALL, MAGMA_CREAM
}
