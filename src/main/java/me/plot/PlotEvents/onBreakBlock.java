/*
 * Reads the onBreakBlock section of the config and turns it into feedback for a player who broke a
 * block: a title, prefixed commands, chat messages, particles above the block and sounds. Each run
 * method first checks its own Enable switch, then reads its values from the config on every call,
 * so nothing is cached. Missing keys fall back to defaults: switches to false, timings to 1, title
 * text to a red notice, commands to a single notice entry, and other lists to empty.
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

public class onBreakBlock {

	/**
	 * A switch is on only when the key exists and reads as true; an absent key leaves getString
	 * null and the result false.
	 */
	public static boolean allowMessages() {
	   boolean allow = false;
	   String allowString = PlotMain.getInstance().getConfig().getString("onBreakBlock.EnableMessages");
	   if (allowString != null) {
	      allow = PlotMain.getInstance().getConfig().getBoolean("onBreakBlock.EnableMessages");
	   }
	   return allow;
	}

	public static boolean allowTitles() {
	   boolean allow = false;
	   String allowString = PlotMain.getInstance().getConfig().getString("onBreakBlock.EnableTitles");
	   if (allowString != null) {
	      allow = PlotMain.getInstance().getConfig().getBoolean("onBreakBlock.EnableTitles");
	   }
	   return allow;
	}
	
	public static boolean allowSounds() {
	   boolean allow = false;
	   String allowString = PlotMain.getInstance().getConfig().getString("onBreakBlock.EnableSounds");
	   if (allowString != null) {
	      allow = PlotMain.getInstance().getConfig().getBoolean("onBreakBlock.EnableSounds");
	   }
	   return allow;
	}
	
	public static boolean allowParticles() {
	   boolean allow = false;
	   String allowString = PlotMain.getInstance().getConfig().getString("onBreakBlock.EnableParticles");
	   if (allowString != null) {
		  allow = PlotMain.getInstance().getConfig().getBoolean("onBreakBlock.EnableParticles");
	   }
	   return allow;
	}
	
	public static boolean allowCommands() {
	   boolean allow = false;
	   String allowString = PlotMain.getInstance().getConfig().getString("onBreakBlock.EnableCommands");
	   if (allowString != null) {
	      allow = PlotMain.getInstance().getConfig().getBoolean("onBreakBlock.EnableCommands");
	   }
	   return allow;	 
	}
	
	/**
	 * getInt yields 0 for a missing or non-integer value, and that and any negative number fail
	 * the > 0 test, so the default 1 stays. For example, FadeIn: 20 gives 20, while FadeIn: 0 or a
	 * missing key gives 1. Stay and FadeOut follow the same rule.
	 */
	public static int getTitleFadeIn() {
		int fadein = 1;
		try
		{
			int fadeinvalue = PlotMain.getInstance().getConfig().getInt("onBreakBlock.FadeIn");
			if (PlotMain.getInstance().getConfig().getString("onBreakBlock.FadeIn") != null && fadeinvalue > 0) {
				fadein = fadeinvalue;
			}
			return fadein;
		} catch (NumberFormatException|NullPointerException e) {
			return fadein;
		}
	}
	
	public static int getTitleStay() {
		int stay = 1;
		try
		{
			int stayvalue = PlotMain.getInstance().getConfig().getInt("onBreakBlock.Stay");
			if (PlotMain.getInstance().getConfig().getString("onBreakBlock.Stay") != null && stayvalue > 0) {
				stay = stayvalue;
			}
			return stay;
		} catch (NumberFormatException|NullPointerException e) {
			return stay;
		}
	}
	
	public static int getTitleFadeOut() {
		int fadeout = 1;
		try
		{
			int fadeoutvalue = PlotMain.getInstance().getConfig().getInt("onBreakBlock.FadeOut");
			if (PlotMain.getInstance().getConfig().getString("onBreakBlock.FadeOut") != null && fadeoutvalue > 0) {
				fadeout = fadeoutvalue;
			}
			return fadeout;
		} catch (NumberFormatException|NullPointerException e) {
			return fadeout;
		}
	}

	/**
	 * Null or empty Title text falls back to a red notice, so a missing key shows in game instead
	 * of as a blank title.
	 */
	public static String getTitle() {	
	   String title = Utils.translate("&cTitle Not Found in Config!");	 
	   String titlestring = PlotMain.getInstance().getConfig().getString("onBreakBlock.Title");
	   if (titlestring != null && !titlestring.isEmpty()) {
		   title = Utils.translate(titlestring);
	   }
	   return title;
	}
	
	public static String getSubTitle() {
	   String subtitle = Utils.translate("&cTitle Not Found in Config!");	 	   
	   String subtitlestring = PlotMain.getInstance().getConfig().getString("onBreakBlock.SubTitle");
	   if (subtitlestring != null && !subtitlestring.isEmpty()) {
		  subtitle = Utils.translate(subtitlestring);
	   }
	   return subtitle;
	}
	
	/**
	 * An empty or absent list yields one red notice entry. It starts with none of the Console:,
	 * Player: or ActionBar: prefixes, so runCommands dispatches nothing for it.
	 */
	public static List<String> getCommands() {
		List<String> cmd = new ArrayList<>();
		cmd.add(Utils.translate("&cCommands Not Found in Config!"));
	  
	   List<String> cmds = PlotMain.getInstance().getConfig().getStringList("onBreakBlock.Commands");
	   if (cmds != null && cmds.size() != 0) {
	      return PlotMain.getInstance().getConfig().getStringList("onBreakBlock.Commands");
	   }
	   return cmd;
	}
	
	/**
	 * Sounds, particles and messages return an empty list when unset, so their run loops do
	 * nothing.
	 */
	public static List<String> getSounds() {	
    	List<String> def = new ArrayList<>();
	  
	   List<String> sounds = PlotMain.getInstance().getConfig().getStringList("onBreakBlock.Sounds");
	   if (sounds != null && sounds.size() != 0) {
	      return PlotMain.getInstance().getConfig().getStringList("onBreakBlock.Sounds");
	   }
	   return def;
	}
	
	public static List<String> getParticles() {		
    	List<String> def = new ArrayList<>();
	  
	   List<String> parts = PlotMain.getInstance().getConfig().getStringList("onBreakBlock.Particles");
	   if (parts != null && parts.size() != 0) {
		  return PlotMain.getInstance().getConfig().getStringList("onBreakBlock.Particles");
	   }
	   return def;
	}
	
	public static List<String> getMessages() {	
    	List<String> def = new ArrayList<>();
	  
	   List<String> msgs = PlotMain.getInstance().getConfig().getStringList("onBreakBlock.Messages");
	   if (msgs != null && msgs.size() != 0) {
	      return PlotMain.getInstance().getConfig().getStringList("onBreakBlock.Messages");
	   }
	   return def;
	}
	
	/**
	 * Passes fade-in, stay and fade-out to Utils.sendTitle in that order, with the
	 * colour-translated title and subtitle.
	 */
	public static void runTitle(Player p) {
		if(allowTitles()) {
			Utils.sendTitle(p, getTitleFadeIn(), getTitleStay(), getTitleFadeOut(), Utils.translate(getTitle()), Utils.translate(getSubTitle()));
		}
	}
	
	public static void runMessages(Player p) {
		if(allowMessages()) {
			for(String s : getMessages()) {
				// Placeholders are replaced by Utils.variables before colour codes are translated,
				// so codes inside substituted values are translated too.
				p.sendMessage(Utils.translate(Utils.variables(p, s)));
			}
		}
	}
	
	/**
	 * Each configured name is upper-cased and looked up in Bukkit's Particle enum, so flame
	 * becomes FLAME. Thirty particles spawn one block above the broken block and, through
	 * Player.spawnParticle, only this player sees them.
	 */
	public static void runParticles(Player p, Block b) {
		if(allowParticles()) {
			List<String> parts = PlotMain.getInstance().getConfig().getStringList("onBreakBlock.Particles");
			if(parts != null && parts.size() != 0) {
				for(String s : getParticles()) {
					try {
						if(Particle.valueOf(s.toUpperCase()) != null) {
							p.spawnParticle(Particle.valueOf(s.toUpperCase()), b.getLocation().add(0, 1, 0), 30);
						}
					} catch (IllegalArgumentException e) {
						// This server has no particle of that name: it is skipped.
					}
				}		
			}
		}
	}
	
	/**
	 * Names are matched against Sound in the same way, and each sound plays in the player's world
	 * at their location with volume and pitch 5.0, so nearby players hear it as well.
	 */
	public static void runSounds(Player p) {
		if(allowSounds()) {
			List<String> sounds = PlotMain.getInstance().getConfig().getStringList("onBreakBlock.Sounds");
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
	 * Routes each entry by its prefix: Console: runs it as the server console, Player: makes the
	 * player run it, and ActionBar: shows the text above the hotbar. For example, "Console: say
	 * hello" is dispatched as "say hello".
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
		   	       // replace removes every occurrence of the prefix followed by one space, so
		   	       // entries take the form "Console: command".
		   	       if(command.startsWith("Console:")) {    	    	   
		   	 	  	 Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Utils.variables(p, command.replace("Console: ", "")));
		   	       }
		   	       if (command.startsWith("Player:")) {	    	    	   
		   	   	     p.performCommand(Utils.variables(p, command.replace("Player: ", "")));
		   	       }
		   	       // Action-bar text goes to Utils.sendActionBar without passing through
		   	       // Utils.variables, so placeholders are not replaced here.
		   	       if(command.startsWith("ActionBar:")) {
		   	      	    Utils.sendActionBar(p, command.replace("ActionBar: ", ""));
		   	       }
		   	 }
		}
	}
}
