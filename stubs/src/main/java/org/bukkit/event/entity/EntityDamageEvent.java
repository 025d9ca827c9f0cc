// Stand-in for the Bukkit API's EntityDamageEvent: an entity takes damage.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event implements Cancellable {
	public enum DamageCause {
		CONTACT, ENTITY_ATTACK, FALL, FIRE, LAVA, DROWNING, VOID
	}

	private final Entity entity;
	private final DamageCause cause;
	private boolean cancelled;

	/**
	 * No damage amount, unlike Bukkit's, so listeners cannot read or change it.
	 */
	public EntityDamageEvent(Entity entity, DamageCause cause) {
		super(Type.ENTITY_DAMAGE);
		this.entity = entity;
		this.cause = cause;
	}

	public Entity getEntity() {
		return entity;
	}

	public DamageCause getCause() {
		return cause;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
