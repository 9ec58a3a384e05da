// Stand-in for the Bukkit API, written for this plugin (see the README).
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Hands each event to every registered @EventHandler method whose parameter accepts it.
 */
public class PluginManager {

	private static class Handler {
		Plugin plugin;
		Listener listener;
		Method method;
	}

	private final ArrayList<Handler> handlers = new ArrayList<Handler>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1
					&& Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				Handler h = new Handler();
				h.plugin = plugin;
				h.listener = listener;
				h.method = m;
				this.handlers.add(h);
			}
		}
	}

	/**
	 * Bukkit calls handlers by priority and may skip events already cancelled; this stub calls
	 * every matching handler in list order and never skips one.
	 */
	public void callEvent(Event event) {
		for (Handler h : new ArrayList<Handler>(this.handlers)) {
			if (h.method.getParameterTypes()[0].isInstance(event)) {
				try {
					h.method.invoke(h.listener, event);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void unregisterAll(Plugin plugin) {
		for (Iterator<Handler> i = this.handlers.iterator(); i.hasNext();) {
			if (i.next().plugin == plugin) {
				i.remove();
			}
		}
	}

}
