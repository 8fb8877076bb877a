/*
 * Fires each of the five sections' events with the default config and compares every shown line
 * against Host.effects, which builds the thirteen expected lines in play order. Each test then
 * lets Host.misspell put an unknown name ahead of FLAME and RECORD_CAT and reload the config. The
 * slice from index 8 to 10 then holds one particle line and one sound line, so the unknown names
 * produce no line and do not stop the names after them.
 */
package me.plot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Each section's default effects, played in the order title, commands, messages, particles, sounds;
 * an unknown particle or sound name is skipped.
 */
class EffectsTest {

	/**
	 * The default prefix as shown; entering expects it with the trailing space it has in
	 * config.yml, the other sections without it.
	 */
	static final String TITLE = "§7◆  §e§lPlotEvents §7◆";

	@Test
	void enteringAnOwnedPlotWithTheJoinNode() {
		Host host = Host.started();
		// Particles are expected 2 above the player and sounds at the player: member stands at (4,
		// 64, 4), giving (4.0, 66.0, 4.0) and (4.0, 64.0, 4.0).
		assertEquals(Host.effects("member", TITLE + " ", "§a§lWelcome, Mem", "fly member", "gamemode creative",
				"§a§lHI §rmember §e:D", "§a§lHI §rMem §e:D", "§c§lHope you enjoy the plugin!", "(4.0, 66.0, 4.0)",
				"(4.0, 64.0, 4.0)"), host.enter(host.member, host.plotA));
	}

	@Test
	void leavingAnOwnedPlotWithTheLeaveNode() throws Exception {
		Host host = Host.started();
		assertEquals(Host.effects("member", TITLE, "§a§lBye, §rMem §e:D", "fly member", "gamemode survival",
				"§a§lBye §rMem §e:D", "§a§lBye §rMem §e:D", "§d§lHope you enjoy the plugin!", "(4.0, 66.0, 4.0)",
				"(4.0, 64.0, 4.0)"), host.leave(host.member, host.plotA));
		Host.misspell("onLeave");
		assertEquals(Arrays.asList("member sees particle FLAME x30 at world(4.0, 66.0, 4.0)",
				"world plays RECORD_CAT at world(4.0, 64.0, 4.0), volume 5.0, pitch 5.0"),
				host.leave(host.member, host.plotA).subList(8, 10));
	}

	@Test
	void enteringAPlotOneIsDeniedOnWithTheDenyNode() throws Exception {
		Host host = Host.started();
		assertEquals(Host.effects("denied", TITLE, "§c§lYou are denied, §rdenied §c;c", "heal denied",
				"gamemode creative", "§c§lYou are denied, §rdenied §c;c", "§c§lYou are denied, §rdenied §c;c",
				"§4Hope you enjoy the plugin!", "(8.0, 66.0, 8.0)", "(8.0, 64.0, 8.0)"), host.enter(host.denied, host.plotA));
		Host.misspell("onDeny");
		assertEquals(Arrays.asList("denied sees particle FLAME x30 at world(8.0, 66.0, 8.0)",
				"world plays RECORD_CAT at world(8.0, 64.0, 8.0), volume 5.0, pitch 5.0"),
				host.enter(host.denied, host.plotA).subList(8, 10));
	}

	@Test
	void placingABlockAsAMemberPutsTheParticlesAboveTheBlock() throws Exception {
		Host host = Host.started();
		// For a block the particles go 1 above the block, so (5, 64, 5) becomes (5.0, 65.0, 5.0),
		// while the sounds stay at the member's own (4, 64, 4).
		assertEquals(Host.effects("member", TITLE, "§a§lBlock placed, §rMem §e:D", "heal member", "gamemode creative",
				"§a§lBlock placed, §rMem §e:D", "§a§lBlock placed, §rMem §e:D", "§6§lHope you enjoy the plugin!",
				"(5.0, 65.0, 5.0)", "(4.0, 64.0, 4.0)"), host.place(host.member, 5, 5));
		Host.misspell("onPlaceBlock");
		assertEquals(Arrays.asList("member sees particle FLAME x30 at world(5.0, 65.0, 5.0)",
				"world plays RECORD_CAT at world(4.0, 64.0, 4.0), volume 5.0, pitch 5.0"),
				host.place(host.member, 5, 5).subList(8, 10));
	}

	@Test
	void breakingABlockAsAMember() throws Exception {
		Host host = Host.started();
		assertEquals(Host.effects("member", TITLE, "§a§lBlock broken, §rMem §e:D", "heal member", "gamemode creative",
				"§a§lBlock broken, §rMem §e:D", "§a§lBlock broken, §rMem §e:D", "§2Hope you enjoy the plugin!",
				"(9.0, 65.0, 20.0)", "(4.0, 64.0, 4.0)"), host.breakAt(host.member, 9, 20));
		Host.misspell("onBreakBlock");
		assertEquals(Arrays.asList("member sees particle FLAME x30 at world(9.0, 65.0, 20.0)",
				"world plays RECORD_CAT at world(4.0, 64.0, 4.0), volume 5.0, pitch 5.0"),
				host.breakAt(host.member, 9, 20).subList(8, 10));
	}
}
