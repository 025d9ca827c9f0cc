package me.miralix.bbp.dreamscape.listeners;

import me.miralix.bbp.dreamscape.DreamScape;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityListener;

public class DSEntityListener extends EntityListener {
	private DreamScape plugin;

	public DSEntityListener(DreamScape plugin){
		this.plugin = plugin;
	}
	
	/**
	 * Cancels damage to players standing in the dream world while godmode is on.
	 */
	public void onEntityDamage(EntityDamageEvent e){
		if (e.isCancelled()) return;
		if (!(e.getEntity() instanceof Player)) return;
		// Void damage is let through so a player who falls out of the world still dies instead of
		// falling forever.
		if (e.getCause().equals(EntityDamageEvent.DamageCause.VOID)) return;
		
		Player player = (Player)e.getEntity();
		World world = player.getWorld();
		// Reference comparison works because the server hands out one World object per loaded
		// world.
		if (world == plugin.dreamworld && plugin.config.isGodmode()){
			e.setCancelled(true);
			plugin.chat.sendMessage(player, "God just saved you!", ChatColor.GREEN);
			// Effect-only lightning: it shows a strike without dealing damage or setting fires.
			world.strikeLightningEffect(player.getLocation());
		}
	}
}
