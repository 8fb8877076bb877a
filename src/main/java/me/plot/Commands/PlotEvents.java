/*
 * Handles the plotevents command by reloading the plugin configuration through Utils.reloadConfig.
 * The console may always reload; a player must hold the admin permission node named in the config,
 * or gets the no-permission message instead.
 */
package me.plot.Commands;

import me.plot.Permissions.Perms;
import me.plot.PlotMain;
import me.plot.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PlotEvents implements CommandExecutor{

	public PlotMain plugin;
	
    public PlotEvents(PlotMain plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
   	 if(cmd.getName().equalsIgnoreCase("plotevents")){
   		 // The console has no permission node to check, so it reloads straight away.
   		 if(!(sender instanceof Player)){
   			 Utils.reloadConfig(sender);
   			return true;
   		 }
   		 
   		 Player p = (Player)sender;
   		 if(!Perms.hasAdminPermission(p)){
   			 Utils.sendnoPermission(p); 
   			 return true;
   		 }
   		Utils.reloadConfig(sender);
   		 return true;		 
    }
   	 return false;
   }

}
