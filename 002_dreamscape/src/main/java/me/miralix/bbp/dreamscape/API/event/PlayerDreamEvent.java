/*
 * Cancellable custom event fired before a sleeping player is sent into a dream. The bed listener
 * sets the player and dream type before firing it, and if any handler cancels it, the player
 * simply sleeps as normal.
 */
package me.miralix.bbp.dreamscape.API.event;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class PlayerDreamEvent extends Event implements Cancellable {
	private static final long serialVersionUID = 1L;
	private boolean cancelled = false;
	private DreamType dreamtype;
	private Player player;
	public PlayerDreamEvent(String name) {
		super(name);
	}
	@Override
	public boolean isCancelled() {
		return this.cancelled;
	}
	@Override
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
	public void setDreamType(DreamType dt) {
		this.dreamtype = dt;
	}
	public DreamType getDreamType() {
		return this.dreamtype;
	}
	public Player getPlayer() {
		return this.player;
	}
	public void setPlayer(Player player) {
		this.player = player;
	}
}
