/*
 * Reads the onPlaceBlock section of the plugin config to give a player feedback when placing a
 * block: a title, chat messages, particles at the placed block, sounds and commands. Each run
 * method checks its flag through an allow method, then reads values through getters that default
 * missing, empty or non-positive settings. Values are re-read from PlotMain's config on every
 * call. With no shared state, the run methods can be invoked in any order.
 */
package me.plot.PlotEvents;

import java.util.ArrayList;
import java.util.List;

import me.plot.PlotMain;
import me.plot.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class onPlaceBlock {

	/**
	 * A key that is not present yields false. Otherwise the stored value is read with getBoolean.
	 * The other allow methods follow this shape.
	 */
	public static boolean allowMessages() {
		boolean allow = false;
		String allowString = PlotMain.getInstance().getConfig().getString("onPlaceBlock.EnableMessages");

		if (allowString != null)
			allow = PlotMain.getInstance().getConfig().getBoolean("onPlaceBlock.EnableMessages");
		return allow;
	}

	public static boolean allowTitles() {
		boolean allow = false;
		String allowString = PlotMain.getInstance().getConfig().getString("onPlaceBlock.EnableTitles");

		if (allowString != null)
			allow = PlotMain.getInstance().getConfig().getBoolean("onPlaceBlock.EnableTitles");
		return allow;
	}

	public static boolean allowSounds() {
		boolean allow = false;
		String allowString = PlotMain.getInstance().getConfig().getString("onPlaceBlock.EnableSounds");

		if (allowString != null)
			allow = PlotMain.getInstance().getConfig().getBoolean("onPlaceBlock.EnableSounds");
		return allow;
	}

	public static boolean allowParticles() {
		boolean allow = false;
		String allowString = PlotMain.getInstance().getConfig().getString("onPlaceBlock.EnableParticles");

		if (allowString != null)
			allow = PlotMain.getInstance().getConfig().getBoolean("onPlaceBlock.EnableParticles");
		return allow;
	}

	public static boolean allowCommands() {
		boolean allow = false;
		String allowString = PlotMain.getInstance().getConfig().getString("onPlaceBlock.EnableCommands");

		if (allowString != null)
			allow = PlotMain.getInstance().getConfig().getBoolean("onPlaceBlock.EnableCommands");
		return allow;
	}

	/**
	 * Keeps 1 unless the key exists and holds a value above zero. FadeIn: 5 gives 5, while -1
	 * gives 1. A NumberFormatException or NullPointerException is swallowed, leaving 1. Stay and
	 * FadeOut follow identical rules.
	 */
	public static int getTitleFadeIn() {
		int fadein = 1;
		try {
			int fadeinvalue = PlotMain.getInstance().getConfig().getInt("onPlaceBlock.FadeIn");
			if (PlotMain.getInstance().getConfig().getString("onPlaceBlock.FadeIn") != null) {
				if (fadeinvalue > 0)
					fadein = fadeinvalue;
			}
		} catch (NumberFormatException | NullPointerException nfe) {
		}

		return fadein;
	}

	public static int getTitleStay() {
		int stay = 1;
		try {
			int stayvalue = PlotMain.getInstance().getConfig().getInt("onPlaceBlock.Stay");
			if (PlotMain.getInstance().getConfig().getString("onPlaceBlock.Stay") != null) {
				if (stayvalue > 0)
					stay = stayvalue;
			}
		} catch (NumberFormatException | NullPointerException nfe) {
		}

		return stay;
	}

	public static int getTitleFadeOut() {
		int fadeout = 1;
		try {
			int fadeoutvalue = PlotMain.getInstance().getConfig().getInt("onPlaceBlock.FadeOut");
			if (PlotMain.getInstance().getConfig().getString("onPlaceBlock.FadeOut") != null) {
				if (fadeoutvalue > 0)
					fadeout = fadeoutvalue;
			}
		} catch (NumberFormatException | NullPointerException nfe) {
		}

		return fadeout;
	}

	/**
	 * The placeholder text stays when Title is absent or empty. runTitle applies Utils.translate
	 * again to the result.
	 */
	public static String getTitle() {
		String title = Utils.translate("&cTitle Not Found in Config!");
		String titlestring = PlotMain.getInstance().getConfig().getString("onPlaceBlock.Title");

		if (titlestring != null)
			if (!titlestring.isEmpty())
				title = Utils.translate(titlestring);

		return title;
	}

	/**
	 * Uses the same placeholder wording as getTitle when SubTitle is missing or blank.
	 */
	public static String getSubTitle() {
		String subtitle = Utils.translate("&cTitle Not Found in Config!");
		String subtitlestring = PlotMain.getInstance().getConfig().getString("onPlaceBlock.SubTitle");

		if (subtitlestring != null)
			if (!subtitlestring.isEmpty())
				subtitle = Utils.translate(subtitlestring);

		return subtitle;
	}

	/**
	 * With entries present, the list is fetched again from the config and returned. Otherwise a
	 * one-element list holding the placeholder line is returned.
	 */
	public static List<String> getCommands() {
		List<String> cmd = new ArrayList<String>();
		cmd.add(Utils.translate("&cCommands Not Found in Config!"));
		List<String> cmds = PlotMain.getInstance().getConfig().getStringList("onPlaceBlock.Commands");

		if (cmds != null) {
			if (cmds.size() != 0) {
				return PlotMain.getInstance().getConfig().getStringList("onPlaceBlock.Commands");
			} else
				return cmd;
		}

		return cmd;
	}

	/**
	 * Missing or empty settings give an empty list, with no placeholder. getParticles and
	 * getMessages behave alike.
	 */
	public static List<String> getSounds() {
		List<String> def = new ArrayList<String>();
		List<String> sounds = PlotMain.getInstance().getConfig().getStringList("onPlaceBlock.Sounds");

		if (sounds != null) {
			if (sounds.size() != 0) {
				return PlotMain.getInstance().getConfig().getStringList("onPlaceBlock.Sounds");
			} else
				return def;
		}

		return def;
	}

	public static List<String> getParticles() {
		List<String> def = new ArrayList<String>();
		List<String> parts = PlotMain.getInstance().getConfig().getStringList("onPlaceBlock.Particles");

		if (parts != null) {
			if (parts.size() != 0) {
				return PlotMain.getInstance().getConfig().getStringList("onPlaceBlock.Particles");
			} else
				return def;
		}

		return def;
	}

	public static List<String> getMessages() {
		List<String> def = new ArrayList<String>();
		List<String> msgs = PlotMain.getInstance().getConfig().getStringList("onPlaceBlock.Messages");

		if (msgs != null) {
			if (msgs.size() != 0) {
				return PlotMain.getInstance().getConfig().getStringList("onPlaceBlock.Messages");
			} else
				return def;
		}

		return def;
	}

	public static void runTitle(final Player p) {
		if (allowTitles())
			Utils.sendTitle(p, getTitleFadeIn(), getTitleStay(), getTitleFadeOut(), Utils.translate(getTitle()),
					Utils.translate(getSubTitle()));
	}

	/**
	 * Each line is expanded for the player, colour-translated and sent separately, in config
	 * order.
	 */
	public static void runMessages(final Player p) {
		if (allowMessages()) {
			for (String s : getMessages()) {
				p.sendMessage(Utils.translate(Utils.variables(p, s)));
			}
		}
	}

	public static void runParticles(final Player p, final Block b) {
		if (allowParticles()) {
			// Read solely to skip the loop when empty; the loop walks getParticles.
			List<String> parts = PlotMain.getInstance().getConfig().getStringList("onPlaceBlock.Particles");

			if (parts != null) {
				if (parts.size() != 0) {
					for (String s : getParticles()) {
						try {
							if (Particle.valueOf(s.toUpperCase()) != null) {
								// Names are upper-cased before lookup, so heart matches HEART.
								// Unknown names throw from valueOf and are caught. The 30
								// particles appear one block above the block's location and are
								// shown only to the placing player.
								p.spawnParticle(Particle.valueOf(s.toUpperCase()), b.getLocation().add(0, 1, 0), 30);
							}
						} catch (IllegalArgumentException e) {
							// This server has no particle of that name: it is skipped.
						}
					}
				}
			}
		}
	}

	public static void runSounds(final Player p) {
		if (allowSounds()) {
			List<String> sounds = PlotMain.getInstance().getConfig().getStringList("onPlaceBlock.Sounds");

			if (sounds != null) {
				if (sounds.size() != 0) {
					for (String s : getSounds()) {
						try {
							if (Sound.valueOf(s.toUpperCase()) != null) {
								// The sound plays at the player's position, not the block's, and
								// nearby players hear it too; volume and pitch are 5.
								p.getWorld().playSound(p.getLocation(), Sound.valueOf(s.toUpperCase()), 5, 5);
							}
						} catch (IllegalArgumentException e) {
							// This server has no sound of that name: it is skipped.
						}
					}
				}

			}
		}
	}

	public static void runCommands(final Player p) {
		if (allowCommands()) {
			List<String> cmds = new ArrayList<>();
			for (String s : getCommands()) {
				cmds.add(s);
			}
			if (cmds != null) {
				if (cmds.size() < 1)
					return;
			}
			// Each line is checked against all three prefixes on its own. The prefix plus a space
			// is removed wherever it occurs, so Player: home runs home, while Player:home runs as
			// written. ActionBar lines skip Utils.variables.
			for (String s : cmds) {
				if (s.startsWith("Console:"))
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Utils.variables(p, s.replace("Console: ", "")));
				if (s.startsWith("Player:"))
					p.performCommand(Utils.variables(p, s.replace("Player: ", "")));
				if (s.startsWith("ActionBar:"))
					Utils.sendActionBar(p, s.replace("ActionBar: ", ""));
			}
		}
	}

}
