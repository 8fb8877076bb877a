/*
 * Starts PlotEvents against different config.yml files (none, one edited by hand, and one that is
 * not valid YAML) and checks what ends up in the loaded config and on disk.
 */
package me.plot;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void enableWritesTheDefaultConfigAndTheListenerAndCommandAnswer() {
		// Host.started deletes config.yml first, so the values below are the defaults the plugin
		// writes on enable.
		Host host = Host.started();
		FileConfiguration config = Config.get();
		assertEquals("true", config.getString("EnableEnterEvent"));
		assertEquals("&7◆  &e&lPlotEvents &7◆ ", config.getString("Messages.Prefix"));
		assertEquals(Arrays.asList("Console: fly {PLAYER}", "Player: gamemode creative", "ActionBar: &a&lHI &r{PLAYER} &e:D"),
				config.getStringList("onJoin.Commands"));
		assertEquals("plotevents.place", config.getString("Permissions.Place"));
		assertEquals(13, host.enter(host.member, host.plotA).size());
		assertEquals(Arrays.asList("Console runs: plotevents", Host.RELOADED), host.run("plotevents"));
	}

	@Test
	void anExistingConfigKeepsItsEditThroughEnableAndDisable() throws Exception {
		Host.CONFIG.getParentFile().mkdirs();
		// A partial config with a comment line; the test expects its values kept, no defaults
		// added (onJoin.Title stays unset), and the comment still first in the file after the
		// server's shutdown disables the plugin.
		Files.write(Host.CONFIG.toPath(), "# Mine\nEnableEnterEvent: false\nMessages:\n  Prefix: '&1Edited'\n".getBytes(StandardCharsets.UTF_8));
		Host host = new Host(true);
		host.start();
		host.server.shutdown();
		assertEquals("false", Config.get().getString("EnableEnterEvent"));
		assertEquals("&1Edited", Config.get().getString("Messages.Prefix"));
		assertNull(Config.get().getString("onJoin.Title"));
		assertTrue(new String(Files.readAllBytes(Host.CONFIG.toPath()), StandardCharsets.UTF_8).startsWith("# Mine\n"));
	}

	@Test
	void aConfigThatCannotBeReadIsNotOverwritten() throws Exception {
		Host.CONFIG.getParentFile().mkdirs();
		// The unclosed list makes the YAML unreadable; start, a console reload and shutdown must
		// all leave these bytes unchanged.
		byte[] broken = "Messages: [unclosed\n".getBytes(StandardCharsets.UTF_8);
		Files.write(Host.CONFIG.toPath(), broken);
		Host host = new Host(true);
		host.start();
		host.run("plotevents");
		host.server.shutdown();
		assertArrayEquals(broken, Files.readAllBytes(Host.CONFIG.toPath()));
	}
}
