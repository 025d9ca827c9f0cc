// Stand-in for the Bukkit API's PlayerBedEnterEvent: a player gets into a bed.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class PlayerBedEnterEvent extends Event implements Cancellable {
	private final Player player;
	private final Block bed;
	private boolean cancelled;

	public PlayerBedEnterEvent(Player player, Block bed) {
		super(Type.PLAYER_BED_ENTER);
		this.player = player;
		this.bed = bed;
	}

	public Player getPlayer() {
		return player;
	}

	public Block getBed() {
		return bed;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
