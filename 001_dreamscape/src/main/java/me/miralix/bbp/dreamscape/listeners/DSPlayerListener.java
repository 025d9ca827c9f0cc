/*
 * Decides what happens when a player gets into a bed. Inside the dream or nightmare world, the bed
 * is refused. Elsewhere, a roll against the configured chance may cancel sleep and send the player
 * to one of the two worlds, picked at even odds by random(). If the picked world is disabled, the
 * cancel is undone and the player sleeps normally. A nightmare also sets that world's time and
 * weather from config.
 */
package me.miralix.bbp.dreamscape.listeners;

import java.util.Random;

import me.miralix.bbp.dreamscape.DreamScape;
import me.miralix.bbp.dreamscape.DreamType;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerListener;

public class DSPlayerListener extends PlayerListener {
	private DreamScape plugin;
	
	public DSPlayerListener(DreamScape plugin){
		this.plugin = plugin;
	}
	
	public void onPlayerBedEnter(PlayerBedEnterEvent e){
		// Respects cancellation by listeners that ran earlier.
		if (e.isCancelled()) return;
		// Worlds are compared by reference. If a name has no loaded world, getWorld yields null
		// and that side never matches.
		if (e.getPlayer().getWorld() == plugin.getServer().getWorld(plugin.config.getDreamWorldName())
				|| e.getPlayer().getWorld() == plugin.getServer().getWorld(plugin.config.getNightWorldName())){
			plugin.chat.sendMessage(e.getPlayer(), "Don't try to escape from here!", ChatColor.RED);
			e.setCancelled(true);
		} else {
			double chance = Math.random();
			Player player = e.getPlayer();
			if (chance < plugin.config.getChance()){
				// The cancel comes before the world pick, so the bed is refused. The disabled
				// branches below set it back.
				e.setCancelled(true);
				switch(random()){
				case DREAM:
					if (plugin.config.isEnabled(1)){
						player.teleport(plugin.getServer().getWorld(plugin.config.getDreamWorldName()).getSpawnLocation());
						plugin.chat.sendMessage(e.getPlayer(), "Welcome to " + ChatColor.BLUE + "your dream!", ChatColor.RED);
						
						plugin.getServer().getScheduler().scheduleAsyncDelayedTask(plugin,
								new Runnable() {
							@Override
							public void run() {}
						}, plugin.config.getDreamDuration());
					} else {
						e.setCancelled(false);
					}
					break;
				case NIGHTMARE:
					if (plugin.config.isEnabled(2)){
						player.teleport(plugin.getServer().getWorld(plugin.config.getNightWorldName()).getSpawnLocation());
						plugin.chat.sendMessage(e.getPlayer(), "Welcome to " + ChatColor.RED + "your nightmare!", ChatColor.WHITE);

						if (plugin.config.getNightNight()){
							// 14000 falls in the night part of the 24000-tick day.
							plugin.getServer().getWorld(plugin.config.getNightWorldName()).setTime(14000);
						}
						if (plugin.config.getNightStorm()){
							plugin.getServer().getWorld(plugin.config.getNightWorldName()).setStorm(true);
						}
						if (plugin.config.getNightThunder()){
							// Thunder also starts the storm, so enabling thunder with storm
							// disabled still brings rain.
							plugin.getServer().getWorld(plugin.config.getNightWorldName()).setStorm(true);
							plugin.getServer().getWorld(plugin.config.getNightWorldName()).setThundering(true);
							// Minutes times 60 seconds times 20 ticks, so a duration of 2 gives
							// 2400 ticks.
							plugin.getServer().getWorld(plugin.config.getNightWorldName()).setThunderDuration(
									plugin.config.getNightDuration() * 20 * 60);
						}

						plugin.getServer().getScheduler().scheduleAsyncDelayedTask(plugin,
								new Runnable() {
							@Override
							public void run() {}
						}, plugin.config.getNightDuration());
					} else {
						e.setCancelled(false);
					}
					break;
				case NOTHING:
					//Nothing should happen.
					break;
				default: break;	
				}
			}
		}
	}
	
	private DreamType random(){
		DreamType type;
		Random gen = new Random();
		// nextInt(2) gives 0 or 1, so ntype is 1 or 2. DREAM and NIGHTMARE each come up about half
		// the time.
		int ntype = gen.nextInt(2) + 1;

		switch(ntype){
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
