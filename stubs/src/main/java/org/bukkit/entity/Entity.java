// Stand-in for the Bukkit API's Entity: what damage is done to.
package org.bukkit.entity;

/**
 * An empty class here; Bukkit's Entity is an interface.
 */
public class Entity {
}
