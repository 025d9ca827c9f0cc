// Stand-in for the Bukkit API's JavaPlugin: a plugin's server, description, data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File configFile;
	private YamlConfiguration config;

	/**
	 * Called by the server before onEnable.
	 */
	public void initialize(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		configFile = new File(dataFolder, "config.yml");
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	/**
	 * The data folder's config.yml, with the plugin jar's config.yml as its defaults.
	 */
	public YamlConfiguration getConfig() {
		try {
			if (config == null)
				config = new YamlConfiguration(configFile, getClass().getClassLoader().getResourceAsStream("config.yml"));
			return config;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		// Throws UncheckedIOException here; Bukkit's saveConfig logs the error instead.
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
