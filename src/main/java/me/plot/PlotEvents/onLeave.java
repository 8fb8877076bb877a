/*
 * Reads the onLeave section of the plugin config and plays it back to one player as a title, chat
 * messages, particles, sounds and commands. Every run method first consults its allow flag, then
 * fetches values through getters that substitute defaults for missing, empty or non-positive
 * settings. The config is re-read on each call rather than cached. No fields are shared, so the
 * run methods are independent of one another and of call order.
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

public class onLeave {

	/**
	 * Returns false when the key is absent; only an existing key is read with getBoolean. The
	 * remaining allow methods repeat this with their own keys.
	 */
	public static boolean allowMessages() {
		boolean allow = false;
		String allowString = PlotMain.getInstance().getConfig().getString("onLeave.EnableMessages");

		if (allowString != null)
			allow = PlotMain.getInstance().getConfig().getBoolean("onLeave.EnableMessages");
		return allow;
	}

	public static boolean allowTitles() {
		boolean allow = false;
		String allowString = PlotMain.getInstance().getConfig().getString("onLeave.EnableTitles");

		if (allowString != null)
			allow = PlotMain.getInstance().getConfig().getBoolean("onLeave.EnableTitles");
		return allow;
	}

	public static boolean allowSounds() {
		boolean allow = false;
		String allowString = PlotMain.getInstance().getConfig().getString("onLeave.EnableSounds");

		if (allowString != null)
			allow = PlotMain.getInstance().getConfig().getBoolean("onLeave.EnableSounds");
		return allow;
	}

	public static boolean allowMembers() {
		boolean allow = false;
		String allowString = PlotMain.getInstance().getConfig().getString("onLeave.EnableOnlyMembers");

		if (allowString != null)
			allow = PlotMain.getInstance().getConfig().getBoolean("onLeave.EnableOnlyMembers");
		return allow;
	}

	public static boolean allowParticles() {
		boolean allow = false;
		String allowString = PlotMain.getInstance().getConfig().getString("onLeave.EnableParticles");

		if (allowString != null)
			allow = PlotMain.getInstance().getConfig().getBoolean("onLeave.EnableParticles");
		return allow;
	}

	public static boolean allowCommands() {
		boolean allow = false;
		String allowString = PlotMain.getInstance().getConfig().getString("onLeave.EnableCommands");

		if (allowString != null)
			allow = PlotMain.getInstance().getConfig().getBoolean("onLeave.EnableCommands");
		return allow;
	}

	/**
	 * The default of 1 is replaced only by a present, positive value. FadeIn: 10 gives 10, while
	 * FadeIn: 0 or a missing key keeps 1. A caught NumberFormatException or NullPointerException
	 * also keeps 1. getTitleStay and getTitleFadeOut apply the same rules.
	 */
	public static int getTitleFadeIn() {
		int fadein = 1;
		try {
			int fadeinvalue = PlotMain.getInstance().getConfig().getInt("onLeave.FadeIn");
			if (PlotMain.getInstance().getConfig().getString("onLeave.FadeIn") != null) {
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
			int stayvalue = PlotMain.getInstance().getConfig().getInt("onLeave.Stay");
			if (PlotMain.getInstance().getConfig().getString("onLeave.Stay") != null) {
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
			int fadeoutvalue = PlotMain.getInstance().getConfig().getInt("onLeave.FadeOut");
			if (PlotMain.getInstance().getConfig().getString("onLeave.FadeOut") != null) {
				if (fadeoutvalue > 0)
					fadeout = fadeoutvalue;
			}
		} catch (NumberFormatException | NullPointerException nfe) {
		}

		return fadeout;
	}

	/**
	 * An absent or empty Title leaves the red placeholder text. runTitle translates the returned
	 * text once more.
	 */
	public static String getTitle() {
		String title = Utils.translate("&cTitle Not Found in Config!");
		String titlestring = PlotMain.getInstance().getConfig().getString("onLeave.Title");

		if (titlestring != null)
			if (!titlestring.isEmpty())
				title = Utils.translate(titlestring);

		return title;
	}

	/**
	 * A missing or empty SubTitle produces the same placeholder wording that getTitle uses.
	 */
	public static String getSubTitle() {
		String subtitle = Utils.translate("&cTitle Not Found in Config!");
		String subtitlestring = PlotMain.getInstance().getConfig().getString("onLeave.SubTitle");

		if (subtitlestring != null)
			if (!subtitlestring.isEmpty())
				subtitle = Utils.translate(subtitlestring);

		return subtitle;
	}

	/**
	 * A non-empty Commands list is re-read from the config and returned. An empty or absent one
	 * gives a single-entry list containing the placeholder line.
	 */
	public static List<String> getCommands() {
		List<String> cmd = new ArrayList<String>();
		cmd.add(Utils.translate("&cCommands Not Found in Config!"));
		List<String> cmds = PlotMain.getInstance().getConfig().getStringList("onLeave.Commands");

		if (cmds != null) {
			if (cmds.size() != 0) {
				return PlotMain.getInstance().getConfig().getStringList("onLeave.Commands");
			} else
				return cmd;
		}

		return cmd;
	}

	/**
	 * An empty or absent key gives an empty list with no placeholder. getParticles and getMessages
	 * match this behaviour.
	 */
	public static List<String> getSounds() {
		List<String> def = new ArrayList<String>();
		List<String> sounds = PlotMain.getInstance().getConfig().getStringList("onLeave.Sounds");

		if (sounds != null) {
			if (sounds.size() != 0) {
				return PlotMain.getInstance().getConfig().getStringList("onLeave.Sounds");
			} else
				return def;
		}

		return def;
	}

	public static List<String> getParticles() {
		List<String> def = new ArrayList<String>();
		List<String> parts = PlotMain.getInstance().getConfig().getStringList("onLeave.Particles");

		if (parts != null) {
			if (parts.size() != 0) {
				return PlotMain.getInstance().getConfig().getStringList("onLeave.Particles");
			} else
				return def;
		}

		return def;
	}

	public static List<String> getMessages() {
		List<String> def = new ArrayList<String>();
		List<String> msgs = PlotMain.getInstance().getConfig().getStringList("onLeave.Messages");

		if (msgs != null) {
			if (msgs.size() != 0) {
				return PlotMain.getInstance().getConfig().getStringList("onLeave.Messages");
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
	 * Lines go out one per chat message, in config order, after Utils.variables and
	 * Utils.translate.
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
			// This early read serves only as the emptiness check; iteration uses getParticles.
			List<String> parts = PlotMain.getInstance().getConfig().getStringList("onLeave.Particles");

			if (parts != null) {
				if (parts.size() != 0) {
					for (String s : getParticles()) {
						try {
							// Upper-casing lets lower-case names such as smoke match SMOKE. An
							// unknown name makes valueOf throw, which the catch absorbs. The 30
							// particles appear two blocks above the player's feet and are sent to
							// this player alone.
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
			List<String> sounds = PlotMain.getInstance().getConfig().getStringList("onLeave.Sounds");

			if (sounds != null) {
				if (sounds.size() != 0) {
					for (String s : getSounds()) {
						try {
							if (Sound.valueOf(s.toUpperCase()) != null) {
								// Played through the world, so nearby players hear it as well,
								// with volume and pitch both 5.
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
			// A line may match more than one prefix test, since each is checked separately.
			// Removal targets the prefix followed by a space, anywhere in the line. Console: say
			// bye therefore dispatches say bye, but Console:say bye is sent unchanged. ActionBar
			// text is not passed through Utils.variables.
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
