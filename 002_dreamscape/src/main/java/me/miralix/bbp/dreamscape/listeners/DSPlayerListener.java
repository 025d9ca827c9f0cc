/*
 * Sends sleeping players into a dream or nightmare world for a configured number of minutes. On a
 * bed entry outside those worlds it rolls against the configured chance, picks a type and fires a
 * cancellable PlayerDreamEvent. It then cancels the sleep, records a return point, teleports the
 * player and schedules a delayed return. The task id goes into the plugin's schedulers map; that
 * task, or the damage listener, later returns the player and clears both map entries.
 */
package me.miralix.bbp.dreamscape.listeners;

import java.util.Random;

import me.miralix.bbp.dreamscape.API.event.DreamType;
import me.miralix.bbp.dreamscape.API.event.PlayerDreamEvent;
import me.miralix.bbp.dreamscape.DreamScape;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerListener;

public class DSPlayerListener extends PlayerListener {
	
	private DreamScape plugin;
	public DSPlayerListener(DreamScape plugin) {
		this.plugin=plugin;
	}
	
	@Override
	public void onPlayerBedEnter(final PlayerBedEnterEvent e) {
		if (e.isCancelled())
			return;
		// Sleeping inside either dream world is refused, so a player cannot start a second dream
		// from inside one.
		if ((e.getPlayer().getWorld()==this.plugin.getServer().getWorld(this.plugin.config.getDreamWorldName())) || (e.getPlayer().getWorld()==this.plugin.getServer().getWorld(this.plugin.config.getNightWorldName()))) {
			this.plugin.chat.sendMessage(e.getPlayer(), "Don't try to escape from here!", ChatColor.RED);
			e.setCancelled(true);
			return;
		}
		double chance = Math.random();
		final Player player = e.getPlayer();
		// Math.random is in [0,1), so a configured chance of 0.3 starts a dream on about 30% of
		// bed entries; a chance of 0 never does and a chance of 1 always does.
		if (chance < this.plugin.config.getChance()) {
			final DreamType dreamtype = random();
			final PlayerDreamEvent pde = new PlayerDreamEvent("PlayerDreamEvent");
			pde.setPlayer(player);
			pde.setDreamType(dreamtype);
			this.plugin.getServer().getPluginManager().callEvent(pde);
			if (pde.isCancelled())
				return;
			// Cancelled before the teleport so the player does not lie down; this is reverted
			// below if the chosen type is disabled, which lets normal sleep go ahead.
			e.setCancelled(true);
			// The return point is the bed's block coordinates two blocks higher, so a bed at
			// 10,64,-5 gives 10,66,-5.
			this.plugin.players.put(e.getPlayer(), new Location(e.getBed().getLocation().getWorld(),e.getBed().getLocation().getBlockX(),e.getBed().getLocation().getBlockY()+2,e.getBed().getLocation().getBlockZ()));
			switch(dreamtype) {
				case DREAM:
					if (!this.plugin.config.isEnabled(1)) {
						e.setCancelled(false);
						return;
					}
					player.teleport(this.plugin.getServer().getWorld(this.plugin.config.getDreamWorldName()).getSpawnLocation());
					this.plugin.chat.sendMessage(e.getPlayer(), "Welcome to " + ChatColor.BLUE + "your dream!", ChatColor.RED);
					// The delay is minutes times 1200 ticks (20 ticks per second), so a duration
					// of 5 returns the player after 6000 ticks; the task id is kept so the return
					// can be cancelled early.
					this.plugin.schedulers.put(e.getPlayer(),this.plugin.getServer().getScheduler().scheduleSyncDelayedTask(this.plugin, new Runnable() {
						@Override
						public void run() {
							e.getPlayer().teleport(plugin.players.get(e.getPlayer()));
							plugin.chat.sendMessage(e.getPlayer(), "You're back in reality!", ChatColor.GREEN);
							plugin.players.remove(e.getPlayer());
							plugin.schedulers.remove(e.getPlayer());
						}
					}, this.plugin.config.getDreamDuration()*1200));
					break;
				case NIGHTMARE:
					if (!this.plugin.config.isEnabled(2)) {
						e.setCancelled(false);
						return;
					}
					player.teleport(this.plugin.getServer().getWorld(this.plugin.config.getNightWorldName()).getSpawnLocation());
					this.plugin.chat.sendMessage(e.getPlayer(), "Welcome to " + ChatColor.RED + "your nightmare!", ChatColor.WHITE);
					if (this.plugin.config.getNightNight())
						this.plugin.getServer().getWorld(this.plugin.config.getNightWorldName()).setTime(14000);
					if (this.plugin.config.getNightStorm())
						this.plugin.getServer().getWorld(this.plugin.config.getNightWorldName()).setStorm(true);
					// Thunder also forces a storm and lasts for the nightmare's length, using the
					// same minutes-to-ticks conversion as the return delay.
					if (this.plugin.config.getNightThunder()) {
						this.plugin.getServer().getWorld(this.plugin.config.getNightWorldName()).setStorm(true);
						this.plugin.getServer().getWorld(this.plugin.config.getNightWorldName()).setThundering(true);
						this.plugin.getServer().getWorld(this.plugin.config.getNightWorldName()).setThunderDuration(this.plugin.config.getNightDuration() * 20 * 60);
					}
					this.plugin.schedulers.put(e.getPlayer(),this.plugin.getServer().getScheduler().scheduleSyncDelayedTask(this.plugin, new Runnable() {
						@Override
						public void run() {
							e.getPlayer().teleport(plugin.players.get(e.getPlayer()));
							plugin.chat.sendMessage(e.getPlayer(), "You're back in reality! Ouf!", ChatColor.GREEN);
							plugin.players.remove(e.getPlayer());
							plugin.schedulers.remove(e.getPlayer());
						}
					}, this.plugin.config.getNightDuration()*1200));
					break;
				case NOTHING:
					return;
			}
		}
	}
	
	private DreamType random() {
		Random gen = new Random();
		// nextInt(2) gives 0 or 1, so ntype is 1 or 2, which maps to DREAM or NIGHTMARE.
		int ntype = gen.nextInt(2) + 1;
		DreamType type;
		switch(ntype) {
			case 1:
				type = DreamType.DREAM;
				break;
			case 2:
				type = DreamType.NIGHTMARE;
				break;
			default:
				type = DreamType.NOTHING;
				break;
		}
		return type;
	}
}
