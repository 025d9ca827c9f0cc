/*
 * Each test writes a config.yml, enables the plugin on a new Server, then fires bed, damage or
 * clock steps and compares what was printed. start swaps System.out for a buffer, and output hands
 * back and clears that buffer, so each assertion sees only what the latest step printed. restore
 * puts the console back after every test. Some tests call start twice, and each call builds a new
 * Server and plugin over the same data folder.
 */
package me.miralix.bbp.dreamscape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import me.miralix.bbp.dreamscape.API.event.DreamScapeListener;
import me.miralix.bbp.dreamscape.API.event.PlayerDreamDeathEvent;
import me.miralix.bbp.dreamscape.API.event.PlayerDreamEvent;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

/**
 * Drives the plugin through the stand-in server, loaded from plugin.yml as a jar's would be, and
 * reads what the server prints.
 */
public class DreamScapeTest {
	/**
	 * Chance 1 with the nightmare off; the tests expect each dream here to land at dreamworld's
	 * spawn, 0 64 0.
	 */
	private static final String DREAM_ONLY = "teleporting:\n  chance: 1\nnightmare:\n  enabled: false\n";
	/**
	 * With duration 2, returnToBedAfterDuration expects the return at tick 2400, and the thunder
	 * duration set on arrival is also 2400.
	 */
	private static final String NIGHTMARE_ONLY = "teleporting:\n  chance: 1\ndreamworld:\n  enabled: false\nnightmare:\n  duration: 2\n";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	private DreamScape plugin;

	/**
	 * Writes the config (none when null), enables the plugin and returns what that printed.
	 */
	private String start(String config) throws Exception {
		// The same folder on every call, so a second start in one test overwrites the config the
		// first one wrote.
		File data = new File(folder.getRoot(), "plugins/DreamScape");
		data.mkdirs();
		if (config != null)
			Files.writeString(new File(data, "config.yml").toPath(), config);
		// Redirected before the Server is built, so the Logger lines and the world creation
		// printed during enable are captured.
		System.setOut(new PrintStream(out, true));
		server = new Server(folder.getRoot());
		// The plugin.yml on the test classpath names the main class, and the test's own class
		// loader loads it, so the result can be cast to DreamScape and its maps read.
		plugin = (DreamScape) server.load(getClass().getClassLoader(), getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		return output();
	}

	@After
	public void restore() {
		System.setOut(console);
	}

	private String output() {
		String printed = out.toString();
		out.reset();
		return printed;
	}

	/**
	 * Steve gets into the bed at 10 64 -5 until he dreams; with one world disabled, every other try
	 * lets him sleep.
	 */
	private String dream() {
		// At most 64 tries; a plain "Steve sleeps" means no dream, and anything else is returned
		// as the dream's output.
		for (int i = 0; i < 64; i++) {
			server.sleep("Steve", 10, 64, -5);
			String printed = output();
			if (!printed.equals("Steve sleeps\n"))
				return printed;
		}
		fail("Steve never dreamed");
		return null;
	}

	@Test
	public void enableWritesDefaultsAndCreatesWorlds() throws Exception {
		String printed = start(null);
		assertTrue(printed.contains("[DS] DreamScape v.1.0 has been enabled!"));
		assertTrue(printed.contains("created world dreamworld (SKYLANDS)"));
		assertTrue(printed.contains("created world nightmare (NORMAL)"));
		// Parsed YAML is compared, not text, so the key order and layout of the saved file do not
		// matter, only that it holds exactly the jar's defaults.
		Object defaults = new Yaml().load(getClass().getClassLoader().getResourceAsStream("config.yml"));
		assertEquals(defaults, new Yaml().load(Files.readString(folder.getRoot().toPath().resolve("plugins/DreamScape/config.yml"))));
	}

	@Test
	public void dreamSendsToDreamWorldSpawn() throws Exception {
		start(DREAM_ONLY);
		assertEquals("Steve teleported to dreamworld 0 64 0\nchat to Steve: [DS] Welcome to your dream!\n", dream());
	}

	@Test
	public void nightmareBringsNightStormAndThunder() throws Exception {
		start(NIGHTMARE_ONLY);
		String printed = dream();
		assertTrue(printed.startsWith("Steve teleported to nightmare 0 64 0\nchat to Steve: [DS] Welcome to your nightmare!\n"));
		assertTrue(printed.contains("nightmare time 14000\n"));
		assertTrue(printed.contains("nightmare storm true\n"));
		assertTrue(printed.contains("nightmare thundering true\nnightmare thunder duration 2400\n"));
	}

	@Test
	public void returnToBedAfterDuration() throws Exception {
		start(NIGHTMARE_ONLY);
		dream();
		// The return is due at tick 2400: nothing at 2399, then on the next tick a teleport to 10
		// 66 -5, two blocks above the bed at 10 64 -5.
		server.getScheduler().advance(2399);
		assertEquals("", output());
		server.getScheduler().advance(1);
		assertEquals("Steve teleported to world 10 66 -5\nchat to Steve: [DS] You're back in reality! Ouf!\n", output());
	}

	@Test
	public void noEscapeFromPluginWorld() throws Exception {
		start(DREAM_ONLY);
		dream();
		// 0 64 0 is where the dream left Steve, in dreamworld, and the bed is taken in his current
		// world; no "sleeps" line follows, so the event was cancelled.
		server.sleep("Steve", 0, 64, 0);
		assertEquals("chat to Steve: [DS] Don't try to escape from here!\n", output());
	}

	@Test
	public void sleepsNormallyWithoutChanceOrEnabledWorld() throws Exception {
		// Chance 0 never dreams; chance 1 with both worlds disabled still lets Steve sleep.
		start("teleporting:\n  chance: 0\n");
		server.sleep("Steve", 10, 64, -5);
		assertEquals("Steve sleeps\n", output());
		start("teleporting:\n  chance: 1\ndreamworld:\n  enabled: false\nnightmare:\n  enabled: false\n");
		server.sleep("Steve", 10, 64, -5);
		assertEquals("Steve sleeps\n", output());
	}

	@Test
	public void godmodeSavesFromAllButVoid() throws Exception {
		start(DREAM_ONLY);
		dream();
		server.hurt("Steve", DamageCause.FALL, 4);
		// The order is the chat message, the lightning at Steve's spot, then the cancelled damage.
		assertEquals("chat to Steve: [DS] God just saved you!\nlightning at dreamworld 0 64 0\n4 FALL damage to Steve cancelled\n", output());
		server.hurt("Steve", DamageCause.VOID, 4);
		assertEquals("4 VOID damage to Steve applied\n", output());
	}

	@Test
	public void dreamDeathReturnsToBed() throws Exception {
		// DREAM_ONLY has no dreamworld key, so the appended section adds one rather than repeating
		// it.
		start(DREAM_ONLY + "dreamworld:\n  godmode: false\n");
		dream();
		server.hurt("Steve", DamageCause.FALL, 4);
		assertEquals("Steve teleported to world 10 66 -5\nchat to Steve: [DS] Luckely it was a dream!\n4 FALL damage to Steve cancelled\n", output());
		// No task fires in the next 1200 ticks, so the death leaves no second return pending.
		server.getScheduler().advance(1200);
		assertEquals("", output());
		// Godmode keeps only the dream world.
		start(NIGHTMARE_ONLY);
		dream();
		server.hurt("Steve", DamageCause.FALL, 4);
		assertTrue(output().contains("Luckely it was a dream!"));
		// Without a pending return, as after a reload, there is no bed to wake in.
		dream();
		plugin.schedulers.clear();
		plugin.players.clear();
		server.hurt("Steve", DamageCause.FALL, 4);
		assertEquals("4 FALL damage to Steve applied\n", output());
	}

	@Test
	public void apiListenerCancelsDreamAndDreamDeath() throws Exception {
		start("teleporting:\n  chance: 1\ndreamworld:\n  godmode: false\n");
		// An array, because the anonymous listener can only capture effectively final locals; the
		// counter cancels only the first dream event.
		final int[] dreams = {0};
		// CUSTOM_EVENT is the type that Event(String) gives, so the plugin's own events reach this
		// listener.
		server.getPluginManager().registerEvent(Event.Type.CUSTOM_EVENT, new DreamScapeListener() {
			@Override
			public void onPlayerDream(PlayerDreamEvent e) {
				e.setCancelled(dreams[0]++ == 0);
			}
			@Override
			public void onPlayerDreamDeath(PlayerDreamDeathEvent e) {
				e.setCancelled(true);
			}
		}, Event.Priority.Normal, plugin);
		// The first dream is cancelled, so Steve only sleeps; dream then retries until one goes
		// through.
		server.sleep("Steve", 10, 64, -5);
		assertEquals("Steve sleeps\n", output());
		dream();
		server.hurt("Steve", DamageCause.FALL, 4);
		assertEquals("4 FALL damage to Steve applied\n", output());
	}

	@Test
	public void disableReturnsDreamersAndEmptiesMaps() throws Exception {
		start(DREAM_ONLY);
		dream();
		server.stop();
		// onDisable returns Steve above his bed, and the "Minecraft" logger prints its INFO record
		// as a bracketed line.
		assertEquals("Steve teleported to world 10 66 -5\n[INFO] [DS] DreamScape has been disabled.\n", output());
		assertTrue(plugin.players.isEmpty());
		assertTrue(plugin.schedulers.isEmpty());
	}
}
