/*
 * Routes custom events to two empty hooks by runtime type: a PlayerDreamEvent goes to
 * onPlayerDream, a PlayerDreamDeathEvent to onPlayerDreamDeath, and anything else is ignored;
 * subclasses override the hooks they need.
 */
package me.miralix.bbp.dreamscape.API.event;

import org.bukkit.event.CustomEventListener;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public class DreamScapeListener extends CustomEventListener implements Listener {
	@Override
	public void onCustomEvent(Event event) {
		if (event instanceof PlayerDreamEvent)
			onPlayerDream((PlayerDreamEvent) event);
		else if (event instanceof PlayerDreamDeathEvent)
			onPlayerDreamDeath((PlayerDreamDeathEvent) event);
	}
	
	public void onPlayerDream(PlayerDreamEvent e) {
		
	}
	
	public void onPlayerDreamDeath(PlayerDreamDeathEvent e) {
		
	}
}
