// Stand-in for the Bukkit API's Listener: what a plugin registers for events.
package org.bukkit.event;

public interface Listener {
}
