/*
 * A custom event that carries one player and a cancel flag; the player is given through setPlayer
 * after construction, and the name goes to Event's String constructor.
 */
package me.miralix.bbp.dreamscape.API.event;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Fired when a dreaming player takes damage; cancelling it lets the damage apply.
 */
public class PlayerDreamDeathEvent extends Event implements Cancellable {
	private static final long serialVersionUID = 1L;
	/**
	 * Starts false, so an event no listener touches counts as not cancelled.
	 */
	private boolean cancelled = false;
	private Player player;
	public PlayerDreamDeathEvent(String name) {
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
	public Player getPlayer() {
		return this.player;
	}
	public void setPlayer(Player player) {
		this.player = player;
	}
}
