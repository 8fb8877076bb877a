/*
 * Drives the plotevents command three ways, from the console, from a player holding
 * plotevents.admin and from one without it, and checks the exact lines each sees. A console or
 * admin run reloads the config, after which PlotEvents still resolves to the same PlotMain
 * instance, so config.yml edits written without telling the plugin take effect once the command
 * has run.
 */
package me.plot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;

import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class CommandTest {

	@Test
	void theConsoleReloadsAndAnEditShowsInTheNextEvent() throws Exception {
		Host host = Host.started();
		Host.write("onJoin.Title", "&1Edited");
		assertEquals(Arrays.asList("Console runs: plotevents", Host.RELOADED), host.run("plotevents"));
		assertSame(PlotMain.getInstance(), host.plugins.getPlugin("PlotEvents"));
		// Index 2 is the title line, after the title times and the subtitle; it reflects the edit
		// written above, which reached the plugin through the command's reload.
		assertEquals("member sees title: {\"text\": \"§1Edited\"}", host.enter(host.member, host.plotA).get(2));
	}

	@Test
	void anAdminGetsTheReloadTitleAndNoUsage() throws Exception {
		Host host = Host.started();
		CraftPlayer admin = host.player("admin", 40, 40, "plotevents.admin");
		Host.write("Messages.Reload", "&aAgain");
		assertEquals(Arrays.asList("admin runs: plotevents", "admin sees title times 30/30/30",
				"admin sees subtitle: {\"text\": \"§aAgain\"}", "admin sees title: {\"text\": \"§7◆  §e§lPlotEvents §7◆ \"}"),
				host.during(() -> admin.performCommand("plotevents")));
		assertSame(PlotMain.getInstance(), host.plugins.getPlugin("PlotEvents"));
	}

	@Test
	void aPlayerWithoutTheAdminNodeGetsTheNoPermissionTitle() {
		Host host = Host.started();
		assertEquals(Arrays.asList("member runs: plotevents", "member sees title times 30/30/30",
				"member sees subtitle: {\"text\": \"§cYou dont have permission, member\"}",
				"member sees title: {\"text\": \"§7◆  §e§lPlotEvents §7◆ \"}"),
				host.during(() -> host.member.performCommand("plotevents")));
	}
}
