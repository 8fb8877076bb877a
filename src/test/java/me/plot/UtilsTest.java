package me.plot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class UtilsTest {

	@Test
	void variablesAreFilledWithoutThePlaceholderPlugin() {
		Host host = Host.started();
		// Three players are online (owner, member, denied); {PLAYER} gives the name and
		// {PLAYER_NAME} the display name Mem.
		assertEquals("member Mem world 127.0.0.1 3 survival",
				Utils.variables(host.member, "{PLAYER} {PLAYER_NAME} {WORLD} {IP} {ONLINE_PLAYERS} {GAMEMODE}"));
	}

	@Test
	void thePlaceholderPluginFillsItsOwnAndLeavesTheRest() {
		Host host = Host.started();
		host.plugins.addPlugin("PlaceholderAPI", new PlaceholderAPI());
		// With PlaceholderAPI registered, its %...% names are filled but {PLAYER} stays as
		// written.
		assertEquals("member in world {PLAYER}", Utils.variables(host.member, "%player_name% in %player_world% {PLAYER}"));
	}

	@Test
	void getOwnersNamesEveryOwnerOnlineOrNotOrGivesTheRedNotice() {
		Host host = Host.started();
		CraftPlayer second = host.player("owner2", 3, 3);
		host.plotA.getOwners().add(second.getUniqueId());
		host.server.removePlayer(host.owner);
		// owner has left the server yet is still named; names are joined with §6, between them.
		assertEquals("owner§6, owner2", Utils.getOwners(host.member));
		host.unowned();
		// visitor stands at (50, 50) in the plot without owner, outside at (90, 90) in no plot;
		// both get the same notice.
		assertEquals("§cThis plot don't have owners!", Utils.getOwners(host.player("visitor", 50, 50)));
		assertEquals("§cThis plot don't have owners!", Utils.getOwners(host.player("outside", 90, 90)));
	}

	@Test
	void configGetAndReload() throws Exception {
		Host.CONFIG.delete();
		Host host = new Host(true);
		assertNull(Config.get());
		host.start();
		assertEquals("&aPlugin reloaded successfully!", Config.get().getString("Messages.Reload"));
		Files.write(Host.CONFIG.toPath(), "Messages: [unclosed\n".getBytes(StandardCharsets.UTF_8));
		assertTrue(host.during(Config::reload).get(0).startsWith("Cannot load plugins/PlotEvents/config.yml: "));
	}
}
