package me.plot;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import com.intellectualcrafters.plot.PlotPlugin;
import com.intellectualcrafters.plot.object.Plot;
import com.plotsquared.bukkit.events.PlayerEnterPlotEvent;
import com.plotsquared.bukkit.events.PlayerLeavePlotEvent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.PluginManager;
import org.yaml.snakeyaml.Yaml;

/**
 * Plays the server's part for a test, in the scratch folder the tests run in: a new stand-in server
 * with plot A (0,0 to 31,31) owned by "owner", its member "member" (shown as "Mem", holding the join,
 * leave, place and break nodes) and "denied" (denied on A, holding the deny node); PlotEvents is
 * loaded by its plugin.yml from plugins/PlotEvents.jar, packed once from target/classes.
 */
class Host {

	static final File CONFIG = new File("plugins/PlotEvents/config.yml");
	static final File JAR = new File("plugins/PlotEvents.jar");
	static boolean packed;
	static final String RELOADED = "Console sees: §7◆  §e§lPlotEvents §7◆  §8§o> §aPlugin reloaded!";

	final Server server = new Server();
	final PluginManager plugins = server.getPluginManager();
	final World world = new World("world");
	final Plot plotA = new Plot(world, 0, 0, 31, 31);
	final CraftPlayer owner = player("owner", 2, 2);
	final CraftPlayer member = player("member", 4, 4, "plotevents.join", "plotevents.leave", "plotevents.place",
			"plotevents.break");
	final CraftPlayer denied = player("denied", 8, 8, "plotevents.deny");

	Host(boolean withPlotPlugin) {
		Bukkit.setServer(server);
		member.setDisplayName("Mem");
		plotA.getOwners().add(owner.getUniqueId());
		plotA.getMembers().add(member.getUniqueId());
		plotA.getDenied().add(denied.getUniqueId());
		if (withPlotPlugin) {
			PlotPlugin plotPlugin = new PlotPlugin();
			plotPlugin.plots.add(plotA);
			plugins.addPlugin("PlotSquared", plotPlugin);
		}
	}

	/** A host with the plot plugin, whose PlotEvents starts without a config.yml. */
	static Host started() {
		CONFIG.delete();
		Host host = new Host(true);
		host.start();
		return host;
	}

	void start() {
		try {
			if (!packed) {
				pack(Paths.get("../classes"));
			}
			plugins.enablePlugin(plugins.loadPlugin(JAR));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static void pack(Path classes) throws IOException {
		JAR.getParentFile().mkdirs();
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(JAR.toPath()));
				Stream<Path> files = Files.walk(classes).filter(Files::isRegularFile)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				jar.putNextEntry(new JarEntry(classes.relativize(file).toString().replace(File.separatorChar, '/')));
				Files.copy(file, jar);
			}
		}
		packed = true;
	}

	CraftPlayer player(String name, double x, double z, String... nodes) {
		return server.addPlayer(name, new Location(world, x, 64, z), nodes);
	}

	/** A plot without owner, from (40,40) to (60,60), known to the plot plugin. */
	Plot unowned() {
		Plot plot = new Plot(world, 40, 40, 60, 60);
		((PlotPlugin) plugins.getPlugin("PlotSquared")).plots.add(plot);
		return plot;
	}

	/** The lines shown while the action runs. */
	List<String> during(Runnable action) {
		int from = server.shown.size();
		action.run();
		return new ArrayList<>(server.shown.subList(from, server.shown.size()));
	}

	List<String> enter(Player player, Plot plot) {
		return during(() -> plugins.callEvent(new PlayerEnterPlotEvent(player, plot)));
	}

	List<String> leave(Player player, Plot plot) {
		return during(() -> plugins.callEvent(new PlayerLeavePlotEvent(player, plot)));
	}

	List<String> place(Player player, double x, double z) {
		return during(() -> plugins.callEvent(new BlockPlaceEvent(new Block(new Location(world, x, 64, z)), player)));
	}

	List<String> breakAt(Player player, double x, double z) {
		return during(() -> plugins.callEvent(new BlockBreakEvent(new Block(new Location(world, x, 64, z)), player)));
	}

	List<String> run(String commandLine) {
		return during(() -> server.dispatchCommand(server.getConsoleSender(), commandLine));
	}

	/** Sets the dotted path in config.yml (null removes it) without telling the plugin. */
	@SuppressWarnings("unchecked")
	static void write(String path, Object value) throws IOException {
		Map<String, Object> node = new Yaml().load(new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8));
		Map<String, Object> root = node;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			node = (Map<String, Object>) node.get(keys[i]);
		}
		if (value == null) {
			node.remove(keys[keys.length - 1]);
		} else {
			node.put(keys[keys.length - 1], value);
		}
		Files.write(CONFIG.toPath(), new Yaml().dump(root).getBytes(StandardCharsets.UTF_8));
	}

	/** Sets the path and has the plugin read its config again. */
	static void edit(String path, Object value) throws IOException {
		write(path, value);
		PlotMain.getInstance().reloadConfig();
	}

	/** Puts an unknown name before FLAME and RECORD_CAT in the section's lists. */
	static void misspell(String section) throws IOException {
		write(section + ".Particles", Arrays.asList("NOPE", "FLAME"));
		edit(section + ".Sounds", Arrays.asList("NOPE", "RECORD_CAT"));
	}

	/** The thirteen lines of one section's default effects, in the order the plugin plays them. */
	static List<String> effects(String who, String title, String subtitle, String console, String command,
			String bar, String message, String message2, String particlesAt, String soundsAt) {
		List<String> lines = new ArrayList<>(Arrays.asList(who + " sees title times 30/30/30",
				who + " sees subtitle: {\"text\": \"" + subtitle + "\"}", who + " sees title: {\"text\": \"" + title + "\"}",
				"Console runs: " + console, who + " runs: " + command, who + " sees action bar: {\"text\": \"" + bar + "\"}",
				who + " sees chat: " + message, who + " sees chat: " + message2));
		for (String particle : Arrays.asList("HEART", "FLAME")) {
			lines.add(who + " sees particle " + particle + " x30 at world" + particlesAt);
		}
		for (String sound : Arrays.asList("RECORD_11", "RECORD_13", "RECORD_CAT")) {
			lines.add("world plays " + sound + " at world" + soundsAt + ", volume 5.0, pitch 5.0");
		}
		return lines;
	}
}
