// Stand-in for the Bukkit API's ChatColor: the colors the plugin uses, as chat color codes.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only four of Bukkit's sixteen colors.
	 */
	BLUE('9'), RED('c'), GREEN('a'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
