// Stand-in for the Bukkit API's Player: keeps where the player is, and prints what the player sees.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Player extends Entity {
	private final String name;
	private Location location;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location location) {
		this.location = location;
		System.out.println(name + " teleported to " + location);
		// Always true here; Bukkit's teleport returns false when it fails.
		return true;
	}

	/**
	 * Printed as the player reads it, without the color codes.
	 */
	public void sendMessage(String message) {
		System.out.println("chat to " + name + ": " + message.replaceAll("\u00A7.", ""));
	}
}
