/*
 * Plugin entry point that owns the state both listeners share. onEnable builds the config wrapper
 * first, makes sure the dream and nightmare worlds exist, stores them, and then registers the
 * bed-enter and damage listeners. The listeners read config and worlds only when events arrive, so
 * they can be built in field initializers before config exists. The two maps pair each dreaming
 * player with a return location and the id of the scheduled task that will bring them back, and
 * onDisable returns anyone still dreaming.
 */
package me.miralix.bbp.dreamscape;

import java.util.HashMap;

import me.miralix.bbp.dreamscape.config.ConfigHandler;
import me.miralix.bbp.dreamscape.listeners.DSEntityListener;
import me.miralix.bbp.dreamscape.listeners.DSPlayerListener;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class DreamScape extends JavaPlugin {
	public ConfigHandler config;
	public ChatHandler chat = new ChatHandler(this);
	Log log = new Log(this);
	public World dreamworld;
	public World nightworld;
	private PlayerListener playerListener = new DSPlayerListener(this);
	private EntityListener entityListener = new DSEntityListener(this);
	/**
	 * Maps each player to the scheduler task id of their pending return; a key here means the
	 * player is currently dreaming.
	 */
	public HashMap<Player, Integer> schedulers = new HashMap<Player, Integer>();
	/**
	 * Maps each player to the spot above their bed where they will be returned.
	 */
	public HashMap<Player, Location> players = new HashMap<Player, Location>();
	@Override
	public void onEnable() {
		config = new ConfigHandler((YamlConfiguration)getConfig());
		saveConfig();
		PluginDescriptionFile pdf = getDescription();
		log.info("DreamScape v." + pdf.getVersion() + " has been enabled!", "DreamScape has been developed by SampleDev, teh sample project.");
		if (getServer().getWorld(config.getDreamWorldName())==null) {
			log.info("Attempting to create DreamWorld: " + config.getDreamWorldName());
			WorldCreator dwc = new WorldCreator(config.getDreamWorldName());
			// The configured type must exactly name an Environment constant, such as NORMAL;
			// otherwise valueOf throws IllegalArgumentException.
			dwc.environment(World.Environment.valueOf(config.getDreamWorldType()));
			dwc.createWorld();
		}
		// Looked up again so the field holds the server's world whether it already existed or was
		// just created.
		dreamworld=getServer().getWorld(config.getDreamWorldName());
		if (getServer().getWorld(config.getNightWorldName())==null) {
			log.info("Attempting to create NightmareWorld: " + config.getNightWorldName());
			WorldCreator nwc = new WorldCreator(config.getNightWorldName());
			nwc.environment(World.Environment.valueOf(config.getNightWorldType()));
			nightworld=nwc.createWorld();
		}
		nightworld=getServer().getWorld(config.getNightWorldName());
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvent(Event.Type.PLAYER_BED_ENTER, this.playerListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.ENTITY_DAMAGE, this.entityListener, Event.Priority.Normal, this);
	}
	
	@Override
	public void onDisable() {
		// Players still dreaming are sent back to their bed, as their return tasks end with the
		// plugin; then the tracking maps are emptied.
		for (Player player : this.schedulers.keySet())
			player.teleport(this.players.get(player));
		this.schedulers.clear();
		this.players.clear();
		log.info("DreamScape has been disabled.");
	}

}
