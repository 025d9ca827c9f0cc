package me.miralix.bbp.dreamscape.listeners;

import me.miralix.bbp.dreamscape.API.event.PlayerDreamDeathEvent;
import me.miralix.bbp.dreamscape.DreamScape;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityListener;

public class DSEntityListener extends EntityListener {
	private DreamScape plugin;
	public DSEntityListener(DreamScape plugin) {
		this.plugin=plugin;
	}
	/**
	 * Cancels damage to players standing in the dream world while godmode is on.
	 */
	@Override
	public void onEntityDamage(EntityDamageEvent e) {
		// Skips cancelled damage, non-players and void damage, so falling out of the world is not
		// redirected.
		if (e.isCancelled())
			return;
		if (!(e.getEntity() instanceof Player))
			return;
		// Void damage is let through so a player who falls out of the world still dies instead of
		// falling forever.
		if (e.getCause().equals(EntityDamageEvent.DamageCause.VOID))
			return;
		Player player = (Player) e.getEntity();
		World world = player.getWorld();
		// Reference comparison works because the server hands out one World object per loaded
		// world.
		if (world == plugin.dreamworld && plugin.config.isGodmode()){
			e.setCancelled(true);
			plugin.chat.sendMessage(player, "God just saved you!", ChatColor.GREEN);
			// Effect-only lightning: it shows a strike without dealing damage or setting fires.
			world.strikeLightningEffect(player.getLocation());
		// Compares by identity against the world objects stored at enable time; a player there
		// without a pending return has no bed to wake in, so the damage applies.
		} else if (((world==this.plugin.dreamworld) || (world==this.plugin.nightworld)) && this.plugin.schedulers.containsKey(player)) {
			PlayerDreamDeathEvent pdde = new PlayerDreamDeathEvent("PlayerDreamDeathEvent");
			pdde.setPlayer(player);
			this.plugin.getServer().getPluginManager().callEvent(pdde);
			// Cancelling the event lets the damage apply normally inside the dream world.
			if (!pdde.isCancelled()) {
				e.setCancelled(true);
				// A pending return means the player has an entry in both maps.
				player.teleport(this.plugin.players.get(player));
				this.plugin.chat.sendMessage(player, "Luckely it was a dream!", ChatColor.GREEN);
				this.plugin.players.remove(player);
				// The task is cancelled so the timed return does not fire again after this early
				// return.
				this.plugin.getServer().getScheduler().cancelTask(this.plugin.schedulers.get(player));
				this.plugin.schedulers.remove(player);
			}
		}
	}
}
