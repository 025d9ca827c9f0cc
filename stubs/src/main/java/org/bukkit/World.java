// Stand-in for the Bukkit API's World: keeps its weather and time, and prints each change of them.
package org.bukkit;

public class World {
	public enum Environment {
		NORMAL, NETHER, SKYLANDS
	}

	private final String name;
	private final Location spawn;
	private long time;
	private boolean storm;
	private boolean thundering;
	private int thunderDuration;

	public World(String name) {
		this.name = name;
		// Fixed at 0 64 0 here; a Bukkit world's spawn comes from its saved data.
		this.spawn = new Location(this, 0, 64, 0);
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return spawn;
	}

	public void setTime(long time) {
		this.time = time;
		System.out.println(name + " time " + this.time);
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
		System.out.println(name + " storm " + this.storm);
	}

	public void setThundering(boolean thundering) {
		this.thundering = thundering;
		System.out.println(name + " thundering " + this.thundering);
	}

	public void setThunderDuration(int duration) {
		thunderDuration = duration;
		System.out.println(name + " thunder duration " + thunderDuration);
	}

	public void strikeLightningEffect(Location location) {
		System.out.println("lightning at " + location);
	}
}
