// Stand-in for a Minecraft server and the Bukkit API's Server: loads the plugin jars in plugins/,
// plays the commands read from standard input, and prints what the players would see.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private static final Logger LOG = Logger.getLogger("Minecraft");
	static Server server;
	private final File folder;
	private final Map<String, World> worlds = new HashMap<String, World>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final List<Plugin> plugins = new ArrayList<Plugin>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	static {
		// One line a record, on standard output.
		LOG.setUseParentHandlers(false);
		LOG.addHandler(new Handler() {
			public void publish(LogRecord record) {
				System.out.println("[" + record.getLevel() + "] " + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
	}

	/**
	 * Plugins keep their data in the folder's plugins/<name>/.
	 */
	public Server(File folder) {
		server = this;
		this.folder = folder;
		worlds.put("world", new World("world"));
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	World createWorld(String name, World.Environment environment) {
		World world = new World(name);
		worlds.put(name, world);
		// The environment is only printed here; a Bukkit server would generate the world's terrain
		// from it.
		System.out.println("created world " + name + " (" + environment + ")");
		return world;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/**
	 * Creates the main class that the plugin.yml names, and enables it.
	 */
	public Plugin load(ClassLoader loader, InputStream pluginYml) throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(pluginYml);
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.initialize(this, description, new File(folder, "plugins/" + description.getName()));
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	/**
	 * A player joins at the spawn of "world" when first named.
	 */
	private Player getPlayer(String name) {
		return players.computeIfAbsent(name, n -> new Player(n, worlds.get("world").getSpawnLocation()));
	}

	public void sleep(String name, int x, int y, int z) {
		Player player = getPlayer(name);
		// Any coordinates count as a bed, in the player's current world, and an uncancelled event
		// only prints, where a real server would put the player to bed.
		PlayerBedEnterEvent event = new PlayerBedEnterEvent(player, new Block(new Location(player.getWorld(), x, y, z)));
		pluginManager.callEvent(event);
		if (!event.isCancelled())
			System.out.println(name + " sleeps");
	}

	public void hurt(String name, EntityDamageEvent.DamageCause cause, int amount) {
		EntityDamageEvent event = new EntityDamageEvent(getPlayer(name), cause);
		pluginManager.callEvent(event);
		// The damage is only reported; no health is lost, unlike on a real server.
		System.out.println(amount + " " + cause + " damage to " + name + (event.isCancelled() ? " cancelled" : " applied"));
	}

	public void stop() {
		// Only onDisable runs; queued tasks stay scheduled, whereas Bukkit cancels a disabled
		// plugin's tasks.
		for (Plugin plugin : plugins)
			plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars == null)
			jars = new File[0];
		URL[] urls = new URL[jars.length];
		for (int i = 0; i < jars.length; i++)
			urls[i] = jars[i].toURI().toURL();
		// One class loader for all the jars, so a plugin can use another's classes.
		ClassLoader loader = new URLClassLoader(urls, Server.class.getClassLoader());
		Server server = new Server(new File("."));
		for (File jar : jars) {
			try (JarFile file = new JarFile(jar)) {
				server.load(loader, file.getInputStream(file.getEntry("plugin.yml")));
			}
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			String[] words = line.trim().split("\\s+");
			try {
				if (words[0].equals("sleep"))
					server.sleep(words[1], Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
				else if (words[0].equals("hurt"))
					server.hurt(words[1], EntityDamageEvent.DamageCause.valueOf(words[2].toUpperCase()), Integer.parseInt(words[3]));
				else if (words[0].equals("wait"))
					server.scheduler.advance(Long.parseLong(words[1]));
				else
					throw new IllegalArgumentException(line);
			} catch (RuntimeException e) {
				System.out.println("Commands: sleep PLAYER X Y Z, hurt PLAYER CAUSE AMOUNT, wait TICKS, stop");
			}
		}
		server.stop();
	}
}
