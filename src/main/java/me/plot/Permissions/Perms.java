/*
 * Maps each plot action to a permission node whose name is read from the Permissions section of
 * the config, so nodes can be renamed without code changes.
 */
package me.plot.Permissions;

import me.plot.PlotMain;

import org.bukkit.entity.Player;

public class Perms {
	
	/**
	 * The event listener accepts this node as an alternative to each of the five action nodes, so
	 * holding it passes all of those checks.
	 */
	public static boolean hasAdminPermission(Player p){
		if(p.hasPermission(PlotMain.getInstance().getConfig().getString("Permissions.Admin"))){
			return true;
		}
		return false;
	}
	
	public static boolean hasEnterPermission(Player p){
		if(p.hasPermission(PlotMain.getInstance().getConfig().getString("Permissions.Enter"))){
			return true;
		}
		return false;
	}
	
	public static boolean hasLeavePermission(Player p){
		if(p.hasPermission(PlotMain.getInstance().getConfig().getString("Permissions.Leave"))){
			return true;
		}
		return false;
	}
	
	public static boolean hasBreakPermission(Player p){
		if(p.hasPermission(PlotMain.getInstance().getConfig().getString("Permissions.Break"))){
			return true;
		}
		return false;
	}
	
	public static boolean hasPlacePermission(Player p){
		if(p.hasPermission(PlotMain.getInstance().getConfig().getString("Permissions.Place"))){
			return true;
		}
		return false;
	}

	public static boolean hasDenyPermission(Player p){
		if(p.hasPermission(PlotMain.getInstance().getConfig().getString("Permissions.Deny"))){
			return true;
		}
		return false;
	}
}
