// Example: plays the game server's part on the stand-ins. Run from a server folder whose plugins/
// holds PlotEvents.jar; it loads and enables every jar there, then plays one round of events.
package example;

import java.io.File;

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
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.PluginManager;

public class Example {

	public static void main(String[] args) throws Exception {
		Server server = Bukkit.getServer();
		PluginManager plugins = server.getPluginManager();
		World world = new World("world");
		Plot a = new Plot(world, 0, 0, 31, 31);
		PlotPlugin plotPlugin = new PlotPlugin();
		plotPlugin.plots.add(a);
		plugins.addPlugin("PlotSquared", plotPlugin);

		for (File jar : new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"))) {
			plugins.enablePlugin(plugins.loadPlugin(jar));
		}

		CraftPlayer owner = server.addPlayer("owner", new Location(world, 2, 64, 2));
		CraftPlayer member = server.addPlayer("member", new Location(world, 4, 64, 4),
				"plotevents.join", "plotevents.leave", "plotevents.place", "plotevents.break");
		CraftPlayer denied = server.addPlayer("denied", new Location(world, 8, 64, 8), "plotevents.deny");
		CraftPlayer admin = server.addPlayer("admin", new Location(world, 40, 64, 40), "plotevents.admin");
		a.getOwners().add(owner.getUniqueId());
		a.getMembers().add(member.getUniqueId());
		a.getDenied().add(denied.getUniqueId());
		Block block = new Block(new Location(world, 5, 64, 5));

		step("member enters A");
		plugins.callEvent(new PlayerEnterPlotEvent(member, a));
		step("member places a block at (5,64,5)");
		plugins.callEvent(new BlockPlaceEvent(block, member));
		step("member breaks it");
		plugins.callEvent(new BlockBreakEvent(block, member));
		step("member leaves A");
		plugins.callEvent(new PlayerLeavePlotEvent(member, a));
		step("denied enters A");
		plugins.callEvent(new PlayerEnterPlotEvent(denied, a));
		step("the console runs plotevents");
		server.dispatchCommand(server.getConsoleSender(), "plotevents");
		step("member runs plotevents");
		member.performCommand("plotevents");
		step("admin runs plotevents");
		admin.performCommand("plotevents");
		step("the server shuts down");
		server.shutdown();
	}

	private static void step(String name) {
		System.out.println("== " + name);
	}
}
