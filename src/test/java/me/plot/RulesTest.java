/*
 * Checks which players and plots let each section play, and how config values reshape its output.
 * A played section shows thirteen lines and a gated one none, so most assertions compare sizes.
 * Each pass calls Host.started, which deletes config.yml, so no edit carries into the next
 * section.
 */
package me.plot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.function.BiFunction;

import com.intellectualcrafters.plot.object.Plot;

import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** The gates in front of each section's effects, and how the config's values shape them. */
class RulesTest {

	@Test
	void enterAndLeaveGates() throws Exception {
		for (String section : Arrays.asList("onJoin", "onLeave")) {
			Host host = Host.started();
			BiFunction<Player, Plot, List<String>> fire = section.equals("onJoin") ? host::enter : host::leave;
			CraftPlayer walker = host.player("walker", 6, 6);
			CraftPlayer admin = host.player("admin", 7, 7, "plotevents.admin");
			CraftPlayer stranger = host.player("stranger", 9, 9, "plotevents.join", "plotevents.leave");
			// walker holds no node, admin only plotevents.admin, stranger the nodes without
			// membership: the admin node or the section's node plays, and the member on a plot
			// without owner gets nothing.
			assertEquals(0, fire.apply(walker, host.plotA).size(), section);
			assertEquals(13, fire.apply(admin, host.plotA).size(), section);
			assertEquals(13, fire.apply(stranger, host.plotA).size(), section);
			assertEquals(0, fire.apply(host.member, host.unowned()).size(), section);
			// Once EnableOnlyMembers is set, stranger's node no longer suffices, while member,
			// listed on plot A, still gets all thirteen lines.
			Host.edit(section + ".EnableOnlyMembers", true);
			assertEquals(0, fire.apply(stranger, host.plotA).size(), section);
			assertEquals(13, fire.apply(host.member, host.plotA).size(), section);
			Host.edit(section.equals("onJoin") ? "EnableEnterEvent" : "EnableLeaveEvent", false);
			assertEquals(0, fire.apply(host.member, host.plotA).size(), section);
		}
	}

	@Test
	void denyGates() throws Exception {
		Host host = Host.started();
		CraftPlayer bypass = host.player("bypass", 9, 9, "plotevents.deny", "plots.admin.command.denied");
		CraftPlayer banned = host.player("banned", 9, 9);
		CraftPlayer boss = host.player("boss", 9, 9, "plotevents.admin");
		for (CraftPlayer player : Arrays.asList(bypass, banned, boss)) {
			host.plotA.getDenied().add(player.getUniqueId());
		}
		// All three are on A's denied list: bypass's plots.admin.command.denied and banned's
		// missing node give nothing, as does guest, who holds the node but is not denied on A.
		assertEquals(0, host.enter(bypass, host.plotA).size());
		assertEquals(0, host.enter(banned, host.plotA).size());
		assertEquals(0, host.enter(host.player("guest", 9, 9, "plotevents.deny"), host.plotA).size());
		assertTrue(host.enter(boss, host.plotA).contains("boss sees chat: §4Hope you enjoy the plugin!"));
		Plot unowned = host.unowned();
		unowned.getDenied().add(host.denied.getUniqueId());
		assertEquals(0, host.enter(host.denied, unowned).size());
		Host.edit("EnableDenyEvent", false);
		assertEquals(0, host.enter(host.denied, host.plotA).size());
	}

	@Test
	void placeAndBreakGates() throws Exception {
		for (String section : Arrays.asList("onPlaceBlock", "onBreakBlock")) {
			Host host = Host.started();
			Fire fire = section.equals("onPlaceBlock") ? host::place : host::breakAt;
			CraftPlayer stranger = host.player("stranger", 9, 9, "plotevents.place", "plotevents.break");
			CraftPlayer builder = host.player("builder", 9, 9, "plotevents.place", "plotevents.break", "plots.admin.build.other");
			CraftPlayer walker = host.player("walker", 9, 9);
			CraftPlayer admin = host.player("admin", 9, 9, "plotevents.admin");
			host.plotA.getMembers().addAll(Arrays.asList(walker.getUniqueId(), admin.getUniqueId()));
			// Registers the plot from (40,40) to (60,60), so (50,50) below lies in a plot without
			// owner and (90,90) in no plot at all.
			host.unowned();
			// stranger lacks membership and walker the node, so neither plays; builder plays
			// through plots.admin.build.other and admin through its node as a member.
			assertEquals(0, fire.at(stranger, 5, 5).size(), section);
			assertEquals(0, fire.at(walker, 5, 5).size(), section);
			assertEquals(13, fire.at(builder, 5, 5).size(), section);
			assertEquals(13, fire.at(admin, 5, 5).size(), section);
			assertEquals(0, fire.at(host.member, 50, 50).size(), section);
			assertEquals(0, fire.at(host.member, 90, 90).size(), section);
			Host.edit(section.equals("onPlaceBlock") ? "EnablePlaceEvent" : "EnableBreakEvent", false);
			assertEquals(0, fire.at(host.member, 5, 5).size(), section);
		}
	}

	interface Fire {
		List<String> at(Player player, double x, double z);
	}

	/**
	 * The default branch serves onBreakBlock; onDeny fires denied entering A, and the other
	 * sections use member.
	 */
	static List<String> play(Host host, String section) {
		switch (section) {
		case "onJoin":
			return host.enter(host.member, host.plotA);
		case "onLeave":
			return host.leave(host.member, host.plotA);
		case "onDeny":
			return host.enter(host.denied, host.plotA);
		case "onPlaceBlock":
			return host.place(host.member, 5, 5);
		default:
			return host.breakAt(host.member, 5, 5);
		}
	}

	@Test
	void configValuesOfEverySection() throws Exception {
		String[][] switches = { { "Titles", "title" }, { "Commands", "runs: " }, { "Messages", "chat: " },
				{ "Particles", "particle " }, { "Sounds", " plays " } };
		// How many of the thirteen lines each kind gives: title times, subtitle and title; two
		// commands plus the action bar; two messages; two particles; three sounds.
		int[] lines = { 3, 3, 2, 2, 3 };
		for (String section : Arrays.asList("onJoin", "onLeave", "onDeny", "onPlaceBlock", "onBreakBlock")) {
			Host host = Host.started();
			for (int i = 0; i < switches.length; i++) {
				Host.edit(section + ".Enable" + switches[i][0], false);
				List<String> shown = play(host, section);
				assertEquals(13 - lines[i], shown.size(), section + switches[i][0]);
				String marker = switches[i][1];
				assertFalse(shown.stream().anyMatch(line -> line.contains(marker)), section + switches[i][0]);
				Host.edit(section + ".Enable" + switches[i][0], true);
			}
			Host.edit(section + ".FadeIn", 0);
			Host.edit(section + ".Title", "");
			Host.edit(section + ".Commands", null);
			Host.edit(section + ".Particles", Arrays.asList("heart"));
			Host.edit(section + ".Sounds", Arrays.asList("record_cat"));
			List<String> shown = play(host, section);
			// Seven lines: three for the title, none for the removed commands, two messages, and
			// one particle and one sound, the lower-case names still matching HEART and
			// RECORD_CAT. FadeIn 0 shows as 1 and an empty Title gives the red not-found text.
			assertEquals(7, shown.size(), section);
			assertTrue(shown.get(0).endsWith(" sees title times 1/30/30"), section);
			assertTrue(shown.get(2).endsWith(" sees title: {\"text\": \"§cTitle Not Found in Config!\"}"), section);
			assertTrue(shown.get(5).contains(" sees particle HEART x30 "), section);
			assertTrue(shown.get(6).startsWith("world plays RECORD_CAT "), section);
		}
	}
}
