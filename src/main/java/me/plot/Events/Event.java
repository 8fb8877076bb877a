/*
 * Listens for plot enter, plot leave, block place and block break events, and decides whether the
 * configured feedback for each should play. Every handler checks its gates in the same order: the
 * global switch in Utils, then the action's node or the admin node from Perms, then a plot with an
 * owner, then a membership or bypass test. When all of them pass, the matching class in
 * me.plot.PlotEvents runs title, commands, messages, particles and sounds in that order. Two
 * handlers listen to PlayerEnterPlotEvent, so one entry can trigger both join and deny effects.
 */
package me.plot.Events;

import com.intellectualcrafters.plot.object.Plot;
import com.plotsquared.bukkit.events.PlayerEnterPlotEvent;
import com.plotsquared.bukkit.events.PlayerLeavePlotEvent;

import me.plot.Permissions.Perms;
import me.plot.PlotEvents.onBreakBlock;
import me.plot.PlotEvents.onDeny;
import me.plot.PlotEvents.onJoin;
import me.plot.PlotEvents.onLeave;
import me.plot.PlotEvents.onPlaceBlock;
import me.plot.PlotMain;
import me.plot.Utils;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class Event implements Listener{

	public PlotMain plugin;
	
	public Event(PlotMain plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * When onJoin.allowMembers() is false, join effects play for any entrant with the right
	 * permission. When it is true, only the plot's members and owners get them, so a visitor
	 * entering an owned plot sees nothing.
	 */
	@EventHandler
	public void onEnter(PlayerEnterPlotEvent e) {
	    Plot plot = e.getPlot();
	    Player p = e.getPlayer();
	    if(plot == null) {
	    	return;
	    }
	    
	    if(Utils.allowEnter()) {
	    	if(Perms.hasEnterPermission(p) || Perms.hasAdminPermission(p)) {
	    		if(plot.hasOwner()) {
	    			if(!onJoin.allowMembers()) {
	    				onJoin.runTitle(p);
	    				onJoin.runCommands(p);
	    				onJoin.runMessages(p);
	    				onJoin.runParticles(p);
	    				onJoin.runSounds(p);
	    				return;
	    			}
	    			// Reached only with the members-only switch on; a player found in neither set
	    			// falls through and nothing plays.
	    			if(plot.getMembers().contains(p.getUniqueId()) || plot.getOwners().contains(p.getUniqueId())) {
	    				onJoin.runTitle(p);
	    				onJoin.runCommands(p);
	    				onJoin.runMessages(p);
	    				onJoin.runParticles(p);
	    				onJoin.runSounds(p);
	    				return;
	    			}
	    		}
	    	}
	    }	    
	}
	
	/**
	 * Mirrors onEnter for leaving a plot, using the leave switch, the leave node and onLeave's
	 * members-only setting.
	 */
	@EventHandler
	public void onLeftPlot(PlayerLeavePlotEvent e) {
	    Plot plot = e.getPlot();
	    Player p = e.getPlayer();
	    if(plot == null) {
	    	return;
	    }

	    if(Utils.allowLeave()) {
	    	if(Perms.hasLeavePermission(p) || Perms.hasAdminPermission(p)) {
	    		if(plot.hasOwner()) {
	    			if(!onLeave.allowMembers()) {
	    				onLeave.runTitle(p);
	    				onLeave.runCommands(p);
	    				onLeave.runMessages(p);
	    				onLeave.runParticles(p);
	    				onLeave.runSounds(p);
	    				return;
	    			}
	    			if(plot.getMembers().contains(p.getUniqueId()) || plot.getOwners().contains(p.getUniqueId())) {
	    				onLeave.runTitle(p);
	    				onLeave.runCommands(p);
	    				onLeave.runMessages(p);
	    				onLeave.runParticles(p);
	    				onLeave.runSounds(p);
	    				return;
	    			}
	    		}
	    	}
	    }	    
	}
	
	/**
	 * Plays the deny effects when a player listed as denied on an owned plot enters it; holders of
	 * plots.admin.command.denied are exempt. There is no members-only test here, and this runs
	 * independently of onEnter for the same event.
	 */
	@EventHandler
	public void onDenys(PlayerEnterPlotEvent e) {
	    Plot plot = e.getPlot();
	    Player p = e.getPlayer();
	    
	    if(Utils.allowDeny()) {
	    	if(Perms.hasDenyPermission(p) || Perms.hasAdminPermission(p)) {
	    		if(plot.hasOwner()) {
	    	    	if(plot.isDenied(p.getUniqueId())){
	    	    		if(!p.hasPermission("plots.admin.command.denied")) {
	        				onDeny.runTitle(p);
	        				onDeny.runCommands(p);
	        				onDeny.runMessages(p);
	        				onDeny.runParticles(p);
	        				onDeny.runSounds(p);
	        				return;
	    	    		}
	    			}
	    		}
	    	}
	    }	    
	}
	
	/**
	 * Place effects play on an owned plot in two cases: a member or owner without
	 * plots.admin.build.other, or any holder of that node, whether or not they belong to the plot.
	 * For example, a stranger holding the node passes the second test, while a stranger without it
	 * gets nothing.
	 */
	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		Block block = e.getBlock();
		// The plot is looked up from the block's location, not the player's, so placing into a
		// neighbouring plot checks that plot's members.
		Plot plot = PlotMain.getPlotSquaredAPI().getPlot(block.getLocation());
		
		if(plot == null) {
			return;
		}
		
		if(Utils.allowPlace()) {
			if(Perms.hasPlacePermission(p) || Perms.hasAdminPermission(p)) {
				if(plot.hasOwner()) {
					if((plot.getMembers().contains(p.getUniqueId()) || plot.getOwners().contains(p.getUniqueId()))
							&& !p.hasPermission("plots.admin.build.other")) {
	    				onPlaceBlock.runTitle(p);
	    				onPlaceBlock.runCommands(p);
	    				onPlaceBlock.runMessages(p);
	    				onPlaceBlock.runParticles(p,block);
	    				onPlaceBlock.runSounds(p);
	    				return;
					}
					if(p.hasPermission("plots.admin.build.other")) {
	    				onPlaceBlock.runTitle(p);
	    				onPlaceBlock.runCommands(p);
	    				onPlaceBlock.runMessages(p);
	    				onPlaceBlock.runParticles(p,block);
	    				onPlaceBlock.runSounds(p);
	    				return;
	    			}
				}
			}
		}
	}
	
	/**
	 * Uses the same two-case rule as onPlace, with the break switch, the break node and
	 * onBreakBlock.
	 */
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		Block block = e.getBlock();
		Plot plot = PlotMain.getPlotSquaredAPI().getPlot(block.getLocation());
		
		if(plot == null) {
			return;
		}
		
		if(Utils.allowBreak()) {
			if(Perms.hasBreakPermission(p) || Perms.hasAdminPermission(p)) {
				if(plot.hasOwner()) {
					if((plot.getMembers().contains(p.getUniqueId()) || plot.getOwners().contains(p.getUniqueId()))
							&& !p.hasPermission("plots.admin.build.other")) {
	    				onBreakBlock.runTitle(p);
	    				onBreakBlock.runCommands(p);
	    				onBreakBlock.runMessages(p);
	    				onBreakBlock.runParticles(p,block);
	    				onBreakBlock.runSounds(p);
	    				return;
					}
					if(p.hasPermission("plots.admin.build.other")) {
	    				onBreakBlock.runTitle(p);
	    				onBreakBlock.runCommands(p);
	    				onBreakBlock.runMessages(p);
	    				onBreakBlock.runParticles(p,block);
	    				onBreakBlock.runSounds(p);
	    				return;
	    			}
				}
			}
		}
	}

}
