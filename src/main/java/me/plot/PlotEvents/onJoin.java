/*
 * Reads the onJoin section of the plugin config and plays it back to one player as a title, chat
 * messages, particles, sounds and commands. Each run method checks its Enable flag through the
 * matching allow method, then pulls its values through the getters, which fall back to defaults
 * for missing, empty or non-positive entries. Nothing is cached: every call re-reads PlotMain's
 * config. The class holds no state, so the run methods can be called in any order.
 */
package me.plot.PlotEvents;

import java.util.ArrayList;
import java.util.List;

import me.plot.PlotMain;
import me.plot.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class onJoin {

	/**
	 * A flag counts as on only when its key exists; a missing key returns false without calling
	 * getBoolean. The other allow methods follow the same pattern with their own keys.
	 */
	public static boolean allowMessages() {
		boolean allow = false;
		String allowString = PlotMain.getInstance().getConfig().getString("onJoin.EnableMessages");

		if (allowString != null)
			allow = PlotMain.getInstance().getConfig().getBoolean("onJoin.EnableMessages");
		return allow;
	}

	public static boolean allowTitles() {
		boolean allow = false;
		String allowString = PlotMain.getInstance().getConfig().getString("onJoin.EnableTitles");

		if (allowString != null)
			allow = PlotMain.getInstance().getConfig().getBoolean("onJoin.EnableTitles");
		return allow;
	}

	public static boolean allowSounds() {
		boolean allow = false;
		String allowString = PlotMain.getInstance().getConfig().getString("onJoin.EnableSounds");

		if (allowString != null)
			allow = PlotMain.getInstance().getConfig().getBoolean("onJoin.EnableSounds");
		return allow;
	}

	public static boolean allowMembers() {
		boolean allow = false;
		String allowString = PlotMain.getInstance().getConfig().getString("onJoin.EnableOnlyMembers");

		if (allowString != null)
			allow = PlotMain.getInstance().getConfig().getBoolean("onJoin.EnableOnlyMembers");
		return allow;
	}

	public static boolean allowParticles() {
		boolean allow = false;
		String allowString = PlotMain.getInstance().getConfig().getString("onJoin.EnableParticles");

		if (allowString != null)
			allow = PlotMain.getInstance().getConfig().getBoolean("onJoin.EnableParticles");
		return allow;
	}

	public static boolean allowCommands() {
		boolean allow = false;
		String allowString = PlotMain.getInstance().getConfig().getString("onJoin.EnableCommands");

		if (allowString != null)
			allow = PlotMain.getInstance().getConfig().getBoolean("onJoin.EnableCommands");
		return allow;
	}

	/**
	 * Starts at 1 and takes the configured value only when the key exists and is above zero.
	 * FadeIn: 20 gives 20, while 0, -5 or an absent key all give 1. A NumberFormatException or
	 * NullPointerException is swallowed and also leaves 1. Stay and FadeOut use the same rules.
	 */
	public static int getTitleFadeIn() {
		int fadein = 1;
		try {
			int fadeinvalue = PlotMain.getInstance().getConfig().getInt("onJoin.FadeIn");
			if (PlotMain.getInstance().getConfig().getString("onJoin.FadeIn") != null) {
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
			int stayvalue = PlotMain.getInstance().getConfig().getInt("onJoin.Stay");
			if (PlotMain.getInstance().getConfig().getString("onJoin.Stay") != null) {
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
			int fadeoutvalue = PlotMain.getInstance().getConfig().getInt("onJoin.FadeOut");
			if (PlotMain.getInstance().getConfig().getString("onJoin.FadeOut") != null) {
				if (fadeoutvalue > 0)
					fadeout = fadeoutvalue;
			}
		} catch (NumberFormatException | NullPointerException nfe) {
		}

		return fadeout;
	}

	/**
	 * A missing or empty Title keeps the red placeholder text. runTitle passes the result through
	 * Utils.translate a second time.
	 */
	public static String getTitle() {
		String title = Utils.translate("&cTitle Not Found in Config!");
		String titlestring = PlotMain.getInstance().getConfig().getString("onJoin.Title");

		if (titlestring != null)
			if (!titlestring.isEmpty())
				title = Utils.translate(titlestring);

		return title;
	}

	/**
	 * When SubTitle is missing or empty, this falls back to the same placeholder wording as
	 * getTitle.
	 */
	public static String getSubTitle() {
		String subtitle = Utils.translate("&cTitle Not Found in Config!");
		String subtitlestring = PlotMain.getInstance().getConfig().getString("onJoin.SubTitle");

		if (subtitlestring != null)
			if (!subtitlestring.isEmpty())
				subtitle = Utils.translate(subtitlestring);

		return subtitle;
	}

	/**
	 * When Commands has entries, the list is fetched from the config a second time and that copy
	 * is returned. Otherwise the caller gets a one-item list holding the placeholder line.
	 */
	public static List<String> getCommands() {
		List<String> cmd = new ArrayList<String>();
		cmd.add(Utils.translate("&cCommands Not Found in Config!"));
		List<String> cmds = PlotMain.getInstance().getConfig().getStringList("onJoin.Commands");

		if (cmds != null) {
			if (cmds.size() != 0) {
				return PlotMain.getInstance().getConfig().getStringList("onJoin.Commands");
			} else
				return cmd;
		}

		return cmd;
	}

	/**
	 * Unlike getCommands, an empty or missing key here yields an empty list, not a placeholder.
	 * getParticles and getMessages behave the same way.
	 */
	public static List<String> getSounds() {
		List<String> def = new ArrayList<String>();
		List<String> sounds = PlotMain.getInstance().getConfig().getStringList("onJoin.Sounds");

		if (sounds != null) {
			if (sounds.size() != 0) {
				return PlotMain.getInstance().getConfig().getStringList("onJoin.Sounds");
			} else
				return def;
		}

		return def;
	}

	public static List<String> getParticles() {
		List<String> def = new ArrayList<String>();
		List<String> parts = PlotMain.getInstance().getConfig().getStringList("onJoin.Particles");

		if (parts != null) {
			if (parts.size() != 0) {
				return PlotMain.getInstance().getConfig().getStringList("onJoin.Particles");
			} else
				return def;
		}

		return def;
	}

	public static List<String> getMessages() {
		List<String> def = new ArrayList<String>();
		List<String> msgs = PlotMain.getInstance().getConfig().getStringList("onJoin.Messages");

		if (msgs != null) {
			if (msgs.size() != 0) {
				return PlotMain.getInstance().getConfig().getStringList("onJoin.Messages");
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
	 * Each line is expanded by Utils.variables for this player, then colour-translated, and sent
	 * as its own chat message in config order.
	 */
	public static void runMessages(final Player p) {
		if (allowMessages()) {
			for (String s : getMessages()) {
				p.sendMessage(Utils.translate(Utils.variables(p, s)));
			}
		}
	}

	public static void runParticles(final Player p) {
		if (allowParticles()) {
			// This read only decides whether to enter the loop; the names themselves come from
			// getParticles.
			List<String> parts = PlotMain.getInstance().getConfig().getStringList("onJoin.Particles");

			if (parts != null) {
				if (parts.size() != 0) {
					for (String s : getParticles()) {
						try {
							// Names are upper-cased first, so flame matches FLAME. valueOf throws
							// for an unknown name rather than returning null, and the catch
							// handles that. Player.spawnParticle shows 30 particles to this player
							// only, two blocks above the player's feet.
							if (Particle.valueOf(s.toUpperCase()) != null) {
								p.spawnParticle(Particle.valueOf(s.toUpperCase()), p.getLocation().add(0, 2, 0), 30);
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
			List<String> sounds = PlotMain.getInstance().getConfig().getStringList("onJoin.Sounds");

			if (sounds != null) {
				if (sounds.size() != 0) {
					for (String s : getSounds()) {
						try {
							if (Sound.valueOf(s.toUpperCase()) != null) {
								// World.playSound is heard by nearby players, not just this one,
								// at volume 5 and pitch 5.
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
			// Each line is tested against all three prefixes independently. The prefix test needs
			// only the colon, but String.replace removes the prefix plus a space wherever it
			// occurs. So Player: spawn runs spawn, while Player:spawn runs unchanged. Console
			// lines run as the console and Player lines as the player. ActionBar text skips
			// Utils.variables.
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
