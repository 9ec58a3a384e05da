// Stand-in for the Bukkit API, written for this plugin (see the README).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Iterator;

import org.bukkit.plugin.Plugin;

/**
 * Runs its timers on the thread that lets the ticks pass.
 */
public class BukkitScheduler {

	private static class Timer {
		Plugin plugin;
		Runnable task;
		long next;
		long period;
	}

	private final ArrayList<Timer> timers = new ArrayList<Timer>();
	private long ticks;

	/**
	 * The task first runs delay ticks from now, then every period ticks.
	 */
	public void runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		Timer t = new Timer();
		t.plugin = plugin;
		t.task = task;
		t.next = this.ticks + delay;
		t.period = period;
		this.timers.add(t);
	}

	public void cancelTasks(Plugin plugin) {
		for (Iterator<Timer> i = this.timers.iterator(); i.hasNext();) {
			if (i.next().plugin == plugin) {
				i.remove();
			}
		}
	}

	/**
	 * One server tick passes.
	 */
	public void tick() {
		this.ticks++;
		for (Timer t : new ArrayList<Timer>(this.timers)) {
			if (t.next <= this.ticks && this.timers.contains(t)) {
				t.next += t.period;
				t.task.run();
			}
		}
	}

}
