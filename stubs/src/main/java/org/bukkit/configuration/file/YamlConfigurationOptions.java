// Stand-in for the Bukkit API's YamlConfigurationOptions.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
	boolean copyDefaults;

	/**
	 * With true, saving writes out each default the file lacks.
	 */
	public YamlConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}
}
