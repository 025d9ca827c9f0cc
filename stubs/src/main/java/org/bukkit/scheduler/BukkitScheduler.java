// Stand-in for the Bukkit API's BukkitScheduler: runs each task when the server's clock reaches its tick.
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final Map<Integer, Runnable> tasks = new LinkedHashMap<Integer, Runnable>();
	private final Map<Integer, Long> due = new LinkedHashMap<Integer, Long>();
	private long tick;
	private int lastId;

	/**
	 * Returns the task's id, for cancelTask.
	 */
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.put(++lastId, task);
		due.put(lastId, tick + delay);
		return lastId;
	}

	public void cancelTask(int id) {
		tasks.remove(id);
		due.remove(id);
	}

	/**
	 * Moves the clock on, running the tasks that come due in the order of their ticks.
	 */
	public void advance(long ticks) {
		// Tasks run only from advance; Bukkit runs them on the server's own ticks.
		long end = tick + ticks;
		Integer next;
		while ((next = due.entrySet().stream().filter(e -> e.getValue() <= end).min(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(null)) != null) {
			tick = due.remove(next);
			tasks.remove(next).run();
		}
		tick = end;
	}
}
