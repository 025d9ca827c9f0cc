/*
 * Sends chat lines to a player, each prefixed with a green [DS] tag, then white text or a color
 * the caller chooses.
 */
package me.miralix.bbp.dreamscape;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class ChatHandler {
	Plugin plugin;
	
	public ChatHandler(Plugin plugin){
		this.plugin = plugin;
	}
	
	public void sendMessage(Player player, String message){
		player.sendMessage(ChatColor.GREEN + "[DS] " + ChatColor.WHITE + message);
	}

	public void sendMessage(Player player, String message, ChatColor color){
		player.sendMessage(ChatColor.GREEN + "[DS] " + color + message);
	}

	/**
	 * Each element becomes its own chat line with the same prefix, and an empty array sends
	 * nothing. A call with one String binds to the single-message form above instead.
	 */
	public void sendMessage(Player player, String... message){
		for (int i = 0; i < message.length; i++){
			player.sendMessage(ChatColor.GREEN + "[DS] " + ChatColor.WHITE + message[i]);
		}
	}
	
	/**
	 * The color goes first here so it is not swallowed by the trailing varargs.
	 */
	public void sendMessage(Player player, ChatColor color, String... message){
		for (int i = 0; i < message.length; i++){
			player.sendMessage(ChatColor.GREEN + "[DS] " + color + message[i]);
		}
	}
}
