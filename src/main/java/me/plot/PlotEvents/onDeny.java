/*
 * Builds the feedback for a player who enters a plot they are denied from, driven by the onDeny
 * config section: a title, prefixed commands, chat messages, particles above the player and
 * sounds. Event.onDenys calls the five run methods in the order title, commands, messages,
 * particles, sounds once its checks pass. Every getter and run method rereads the config on each
 * call. Absent keys fall back to false switches, a timing of 1, a red placeholder title, a single
 * notice command, and empty lists otherwise.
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

public class onDeny {

	/**
	 * The key must exist and read as true; an absent key makes getString return null, so false is
	 * kept.
	 */
	public static boolean allowMessages() {
	   boolean allow = false;
	   String allowString = PlotMain.getInstance().getConfig().getString("onDeny.EnableMessages");
	   if (allowString != null) {
	      allow = PlotMain.getInstance().getConfig().getBoolean("onDeny.EnableMessages");
	   }
	   return allow;
	}

	public static boolean allowTitles() {
	   boolean allow = false;
	   String allowString = PlotMain.getInstance().getConfig().getString("onDeny.EnableTitles");
	   if (allowString != null) {
	      allow = PlotMain.getInstance().getConfig().getBoolean("onDeny.EnableTitles");
	   }
	   return allow;
	}
	
	public static boolean allowSounds() {
	   boolean allow = false;
	   String allowString = PlotMain.getInstance().getConfig().getString("onDeny.EnableSounds");
	   if (allowString != null) {
	      allow = PlotMain.getInstance().getConfig().getBoolean("onDeny.EnableSounds");
	   }
	   return allow;
	}
	
	/**
	 * Reads onDeny.EnableOnlyMembers with the same rule that an absent key means false.
	 */
	public static boolean allowMembers() {
	   boolean allow = false;
	   String allowString = PlotMain.getInstance().getConfig().getString("onDeny.EnableOnlyMembers");
	   if (allowString != null) {
	      allow = PlotMain.getInstance().getConfig().getBoolean("onDeny.EnableOnlyMembers");
	   }
	   return allow;
	}
	
	public static boolean allowParticles() {
	   boolean allow = false;
	   String allowString = PlotMain.getInstance().getConfig().getString("onDeny.EnableParticles");
	   if (allowString != null) {
		  allow = PlotMain.getInstance().getConfig().getBoolean("onDeny.EnableParticles");
	   }
	   return allow;
	}
	
	public static boolean allowCommands() {
	   boolean allow = false;
	   String allowString = PlotMain.getInstance().getConfig().getString("onDeny.EnableCommands");
	   if (allowString != null) {
	      allow = PlotMain.getInstance().getConfig().getBoolean("onDeny.EnableCommands");
	   }
	   return allow;	 
	}
	
	/**
	 * A missing, non-integer, zero or negative FadeIn leaves the default 1; for example, FadeIn:
	 * 10 gives 10, while FadeIn: -5 gives 1.
	 */
	public static int getTitleFadeIn() {
		int fadein = 1;
		try
		{
			int fadeinvalue = PlotMain.getInstance().getConfig().getInt("onDeny.FadeIn");
			if (PlotMain.getInstance().getConfig().getString("onDeny.FadeIn") != null && fadeinvalue > 0) {
				fadein = fadeinvalue;
			}
			return fadein;
		} catch (NumberFormatException|NullPointerException e) {
			return fadein;
		}
	}
	
	/**
	 * Stay follows the FadeIn rule: only a present value above zero replaces the default 1.
	 */
	public static int getTitleStay() {
		int stay = 1;
		try
		{
			int stayvalue = PlotMain.getInstance().getConfig().getInt("onDeny.Stay");
			if (PlotMain.getInstance().getConfig().getString("onDeny.Stay") != null && stayvalue > 0) {
				stay = stayvalue;
			}
			return stay;
		} catch (NumberFormatException|NullPointerException e) {
			return stay;
		}
	}
	
	/**
	 * FadeOut follows the same rule as well.
	 */
	public static int getTitleFadeOut() {
		int fadeout = 1;
		try
		{
			int fadeoutvalue = PlotMain.getInstance().getConfig().getInt("onDeny.FadeOut");
			if (PlotMain.getInstance().getConfig().getString("onDeny.FadeOut") != null && fadeoutvalue > 0) {
				fadeout = fadeoutvalue;
			}
			return fadeout;
		} catch (NumberFormatException|NullPointerException e) {
			return fadeout;
		}
	}

	/**
	 * Null or empty text falls back to a red notice, so a missing Title key is visible to the
	 * denied player.
	 */
	public static String getTitle() {	
	   String title = Utils.translate("&cTitle Not Found in Config!");	 
	   String titlestring = PlotMain.getInstance().getConfig().getString("onDeny.Title");
	   if (titlestring != null && !titlestring.isEmpty()) {
		   title = Utils.translate(titlestring);
	   }
	   return title;
	}
	
	/**
	 * The subtitle falls back to the same notice text as the title.
	 */
	public static String getSubTitle() {
	   String subtitle = Utils.translate("&cTitle Not Found in Config!");	 	   
	   String subtitlestring = PlotMain.getInstance().getConfig().getString("onDeny.SubTitle");
	   if (subtitlestring != null && !subtitlestring.isEmpty()) {
		  subtitle = Utils.translate(subtitlestring);
	   }
	   return subtitle;
	}
	
	/**
	 * With no commands configured, a single notice entry is returned. It matches none of the
	 * prefixes runCommands looks for, so nothing runs for it.
	 */
	public static List<String> getCommands() {
		List<String> cmd = new ArrayList<>();
		cmd.add(Utils.translate("&cCommands Not Found in Config!"));
	  
	   List<String> cmds = PlotMain.getInstance().getConfig().getStringList("onDeny.Commands");
	   if (cmds != null && cmds.size() != 0) {
	      return PlotMain.getInstance().getConfig().getStringList("onDeny.Commands");
	   }
	   return cmd;
	}
	
	/**
	 * Unset sounds, particles and messages all give an empty list, which makes their run loops
	 * no-ops.
	 */
	public static List<String> getSounds() {
    	List<String> def = new ArrayList<>();
	  
	   List<String> sounds = PlotMain.getInstance().getConfig().getStringList("onDeny.Sounds");
	   if (sounds != null && sounds.size() != 0) {
	      return PlotMain.getInstance().getConfig().getStringList("onDeny.Sounds");
	   }
	   return def;
	}
	
	public static List<String> getParticles() {
    	List<String> def = new ArrayList<>();
	  
	   List<String> parts = PlotMain.getInstance().getConfig().getStringList("onDeny.Particles");
	   if (parts != null && parts.size() != 0) {
		  return PlotMain.getInstance().getConfig().getStringList("onDeny.Particles");
	   }
	   return def;
	}
	
	public static List<String> getMessages() {
    	List<String> def = new ArrayList<>();
	  
	   List<String> msgs = PlotMain.getInstance().getConfig().getStringList("onDeny.Messages");
	   if (msgs != null && msgs.size() != 0) {
	      return PlotMain.getInstance().getConfig().getStringList("onDeny.Messages");
	   }
	   return def;
	}
	
	/**
	 * Timings are read separately and passed to Utils.sendTitle in fade-in, stay, fade-out order,
	 * along with the colour-translated title and subtitle.
	 */
	public static void runTitle(Player p) {
		if(allowTitles()) {
			Utils.sendTitle(p, getTitleFadeIn(), getTitleStay(), getTitleFadeOut(), Utils.translate(getTitle()), Utils.translate(getSubTitle()));
		}
	}
	
	/**
	 * Each message has its placeholders filled for this player first, and then its colour codes
	 * translated.
	 */
	public static void runMessages(Player p) {
		if(allowMessages()) {
			for(String s : getMessages()) {
				p.sendMessage(Utils.translate(Utils.variables(p, s)));
			}
		}
	}
	
	/**
	 * Particles spawn two blocks above the player's feet rather than at a block, and only this
	 * player sees them. Each name is upper-cased before the enum lookup, so portal matches PORTAL.
	 */
	public static void runParticles(Player p) {
		if(allowParticles()) {
			List<String> parts = PlotMain.getInstance().getConfig().getStringList("onDeny.Particles");
			if(parts != null && parts.size() != 0) {
				for(String s : getParticles()) {
					try {
						if(Particle.valueOf(s.toUpperCase()) != null) {
							p.spawnParticle(Particle.valueOf(s.toUpperCase()), p.getLocation().add(0, 2, 0), 30);
						}
					} catch (IllegalArgumentException e) {
						// This server has no particle of that name: it is skipped.
					}
				}		
			}
		}
	}
	
	/**
	 * Sounds play at the player's location through the world, at volume and pitch 5.0, so players
	 * nearby hear them too.
	 */
	public static void runSounds(Player p) {
		if(allowSounds()) {
			List<String> sounds = PlotMain.getInstance().getConfig().getStringList("onDeny.Sounds");
			if(sounds != null && sounds.size() != 0) {
				for(String s : getSounds()) {
					try {
						if(Sound.valueOf(s.toUpperCase()) != null) {
							p.getWorld().playSound(p.getLocation(), Sound.valueOf(s.toUpperCase()), 5.0F, 5.0F);
						}
					} catch (IllegalArgumentException e) {
						// This server has no sound of that name: it is skipped.
					}
				}																			
			}
		}
	}
	
	/**
	 * Entries are routed by prefix: Console: runs as the server console, Player: runs as the
	 * denied player, and ActionBar: shows above the hotbar. For example, "Player: spawn" makes the
	 * player run "spawn".
	 */
	public static void runCommands(Player p) {
		if(allowCommands()) {
		   	 List<String> cmds = new ArrayList<>();
		   	 for (String cmd : getCommands()) {
		   		 cmds.add(cmd);
		   	 }
		   	 if(cmds == null || cmds.size() < 1) {
		   		return;
		   	 }	   	 
		   	 for (String command : cmds) {
		   	       // The prefix plus one space is removed by replace, so an entry such as
		   	       // "Console: kick x" becomes "kick x" after Utils.variables fills its
		   	       // placeholders.
		   	       if(command.startsWith("Console:")) {    	    	   
		   	 	  	 Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Utils.variables(p, command.replace("Console: ", "")));
		   	       }
		   	       if (command.startsWith("Player:")) {	    	    	   
		   	   	     p.performCommand(Utils.variables(p, command.replace("Player: ", "")));
		   	       }
		   	       // Action-bar text is passed as it stands, with no Utils.variables substitution.
		   	       if(command.startsWith("ActionBar:")) {
		   	      	    Utils.sendActionBar(p, command.replace("ActionBar: ", ""));
		   	       }
		   	 }
		}
	}
}
