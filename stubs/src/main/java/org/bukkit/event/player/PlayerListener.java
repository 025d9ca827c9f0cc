// Stand-in for the Bukkit API's PlayerListener: gets the player events.
package org.bukkit.event.player;

import org.bukkit.event.Listener;

public class PlayerListener implements Listener {
	public void onPlayerBedEnter(PlayerBedEnterEvent event) {
	}
}
