/*
 * Writes messages to the shared "Minecraft" logger at info, warning or severe level, each prefixed
 * with [DS]. The varargs forms log each element as a separate record.
 */
package me.miralix.bbp.dreamscape;

import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;

public class Log {
	private Logger log = Logger.getLogger("Minecraft");
	private Plugin plugin;
	
	public Log(Plugin plugin){
		this.plugin = plugin;
	}

	public void info(String message){
		log.info("[DS] " + message);
	}
	
	public void info(String... message){
		for (int i = 0; i < message.length; i++){
			log.info("[DS] " + message[i]);
		}
	}
	
	public void warning(String message){
		log.warning("[DS] " + message);
	}
	
	public void warning(String... message){
		for (int i = 0; i < message.length; i++){
			log.warning("[DS] " + message[i]);
		}
	}
	
	public void severe(String message){
		log.severe("[DS] " + message);
	}
	
	public void severe(String... message){
		for (int i = 0; i < message.length; i++){
			log.severe("[DS] " + message[i]);
		}
	}
}
