// Stand-in for the Bukkit API's PluginManager: hands each event to the listeners registered for its type.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.CustomEventListener;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerListener;

public class PluginManager {
	private final Map<Event.Type, List<Listener>> listeners = new EnumMap<Event.Type, List<Listener>>(Event.Type.class);

	public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin) {
		// Priority and plugin are ignored; listeners run in registration order, not by priority as
		// in Bukkit.
		listeners.computeIfAbsent(type, t -> new ArrayList<Listener>()).add(listener);
	}

	public void callEvent(Event event) {
		for (Listener listener : listeners.getOrDefault(event.getType(), new ArrayList<Listener>())) {
			switch (event.getType()) {
				case PLAYER_BED_ENTER:
					((PlayerListener) listener).onPlayerBedEnter((PlayerBedEnterEvent) event);
					break;
				case ENTITY_DAMAGE:
					((EntityListener) listener).onEntityDamage((EntityDamageEvent) event);
					break;
				case CUSTOM_EVENT:
					((CustomEventListener) listener).onCustomEvent(event);
					break;
			}
		}
	}
}
