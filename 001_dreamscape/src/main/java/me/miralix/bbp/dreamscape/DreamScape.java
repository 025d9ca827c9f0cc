/*
 * Plugin entry point. On enable it loads settings through ConfigHandler, makes sure the dream and
 * nightmare worlds named there exist, and keeps references to them. It then registers the bed and
 * damage listeners. The player listener reads config and chat from this object's public fields.
 * Config is only set in onEnable, so the listeners are registered after it.
 */
package me.miralix.bbp.dreamscape;

import me.miralix.bbp.dreamscape.config.ConfigHandler;
import me.miralix.bbp.dreamscape.listeners.DSEntityListener;
import me.miralix.bbp.dreamscape.listeners.DSPlayerListener;

import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class DreamScape extends JavaPlugin{
	public ConfigHandler config;
	public ChatHandler chat = new ChatHandler(this);
	Log log = new Log(this);
	
	public World dreamworld;
	public World nightworld;
	
	private PlayerListener playerListener = new DSPlayerListener(this);
	private EntityListener entityListener = new DSEntityListener(this);
		
	public void onEnable(){
		// The cast is needed because ConfigHandler takes a YamlConfiguration. The handler turns on
		// copyDefaults, and saveConfig right after writes the configuration to disk.
		config = new ConfigHandler((YamlConfiguration)getConfig());
		saveConfig();
		
		PluginDescriptionFile pdf = getDescription();
		log.info("DreamScape v." + pdf.getVersion() + " has been enabled!", 
				"DreamScape has been developed by Moonweaver77, teh quietpine project.");
		
		// A world is created only when the server has no loaded world by that name. The type text
		// is already upper-cased, and valueOf throws IllegalArgumentException if it matches no
		// Environment constant.
		if (getServer().getWorld(config.getDreamWorldName()) == null){
			log.info("Attempting to create DreamWorld: " + config.getDreamWorldName());
			WorldCreator dwc = new WorldCreator(config.getDreamWorldName());
			dwc.environment(World.Environment.valueOf(config.getDreamWorldType()));
			dwc.createWorld();
		}
		// The world is looked up again so the field is set whether the world already existed or
		// was just created.
		dreamworld = getServer().getWorld(config.getDreamWorldName());
		
		if (getServer().getWorld(config.getNightWorldName()) == null){
			log.info("Attempting to create NightmareWorld: " + config.getNightWorldName());
			WorldCreator nwc = new WorldCreator(config.getNightWorldName());
			nwc.environment(World.Environment.valueOf(config.getNightWorldType()));
			nightworld = nwc.createWorld();
		}
		nightworld = getServer().getWorld(config.getNightWorldName());
	
		PluginManager pm = getServer().getPluginManager();
		// Listeners are registered last, once config, chat and the worlds are ready.
		pm.registerEvent(Event.Type.PLAYER_BED_ENTER, playerListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.ENTITY_DAMAGE, entityListener, Event.Priority.Normal, this);
	}
	
	public void onDisable(){
		log.info("DreamScape has been disabled.");
	}
}
