// Stand-in for the Bukkit API's WorldCreator: makes a world on the running server.
package org.bukkit;

public class WorldCreator {
	private final String name;
	private World.Environment environment = World.Environment.NORMAL;

	public WorldCreator(String name) {
		this.name = name;
	}

	public WorldCreator environment(World.Environment environment) {
		this.environment = environment;
		return this;
	}

	public World createWorld() {
		return Server.server.createWorld(name, environment);
	}
}
