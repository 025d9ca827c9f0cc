// Stand-in for the Bukkit API's Event: an event of the server's, or a plugin's custom event.
package org.bukkit.event;

public class Event {
	public enum Type {
		PLAYER_BED_ENTER, ENTITY_DAMAGE, CUSTOM_EVENT
	}

	public enum Priority {
		Normal
	}

	private final Type type;

	protected Event(Type type) {
		this.type = type;
	}

	/**
	 * A custom event, handed to each CustomEventListener.
	 */
	public Event(String name) {
		// The name is dropped; Bukkit's custom event keeps it as its name.
		this(Type.CUSTOM_EVENT);
	}

	public Type getType() {
		return type;
	}
}
