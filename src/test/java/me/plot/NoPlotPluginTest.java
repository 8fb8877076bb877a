package me.plot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** In a JVM of its own, so that PlotMain first loads while the plot plugin is missing. */
class NoPlotPluginTest {

	@Test
	void withoutThePlotPluginThePlayersAreSavedAndTheServerShutDown() {
		Host.CONFIG.delete();
		Host host = new Host(false);
		List<String> lines = host.during(host::start);
		assertEquals(Arrays.asList("Console sees: §c§lYou must install PlotSquared for the plugin to work!",
				"Server saves the players", "Server shuts down", "Disabling PlotEvents"), lines.subList(lines.size() - 4, lines.size()));
	}
}
