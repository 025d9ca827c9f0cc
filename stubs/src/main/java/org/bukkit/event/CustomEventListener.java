// Stand-in for the Bukkit API's CustomEventListener: gets the custom events.
package org.bukkit.event;

public class CustomEventListener implements Listener {
	public void onCustomEvent(Event event) {
	}
}
