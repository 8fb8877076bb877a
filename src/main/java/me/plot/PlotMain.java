/*
 * Plugin entry point. onEnable publishes the instance through static fields, registers the
 * listener and the plotevents command executor, makes sure config.yml exists, and shuts the server
 * down if PlotSquared is absent. Static helpers fetch the PlotSquared and PlaceholderAPI hooks on
 * demand.
 */
package me.plot;

import com.intellectualcrafters.plot.api.PlotAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPI;
import me.plot.Commands.PlotEvents;
import me.plot.Events.Event;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class PlotMain extends JavaPlugin {
	
	public static Plugin instance;	
	public static PlotMain plugin;
	/**
	 * This runs once, when the class is loaded, before onEnable. The value stays null if
	 * PlotSquared was not loaded at that moment.
	 */
	public static Plugin plotsquared = Bukkit.getServer().getPluginManager().getPlugin("PlotSquared");
	/**
	 * This is reset to a new empty list in both onEnable and onDisable.
	 */
	public static List<UUID> players;
	
	@Override
	public void onEnable() {
		// Creamos la variable instance y plugin
		instance = this;
		// Both fields are set before anything else, so listener and command code created below can
		// reach the plugin through them.
		plugin = this;
		players = new ArrayList<UUID>();
		// Registramos los eventos
	     PluginManager pm = Bukkit.getPluginManager();
	     pm.registerEvents(new Event(this), this);
	     
	      // Definimos el comando y pasamos los argumentos.
	      PluginCommand command = getCommand("plotevents");
	      command.setExecutor(new PlotEvents(this));
	      
	      //Creamos el config.yml para la configuración.
	      Config.create();
	      Config.save();
	      
	      // Without PlotSquared the console gets a warning, player data is saved, and a server
	      // shutdown is requested.
	      if (plotsquared == null){
	      		Bukkit.getServer().getConsoleSender().sendMessage(Utils.translate("&c&lYou must install PlotSquared for the plugin to work!"));
	      		Bukkit.getServer().savePlayers();
					Bukkit.getServer().shutdown();
					Config.save();
				}
	      
	      }
	 
	@Override
	public void onDisable() {
		// Replacing the list with a new one drops any UUIDs collected while the plugin was
		// enabled.
		players = new ArrayList<UUID>();
		//Guardamos la configuración.
		Config.create();
		Config.save();
	}
	
	public static PlotAPI getPlotSquaredAPI(){

		// This lookup is done again on every call, unlike the cached plotsquared field.
		Plugin plotSquaredPlugin = Bukkit.getServer().getPluginManager().getPlugin("PlotSquared");
		
		PlotAPI api = null;
		//Si PlotSquared es null, devolvemos null.
		if(plotSquaredPlugin == null){
			return null;
		}else{
			try{
				//Obtenemos la api.
				api = PlotAPI.class.newInstance();
			} catch (InstantiationException | IllegalAccessException e){
				e.printStackTrace();
			}
		}
		
		return api;
	}
	
	public static PlaceholderAPI getPlaceHolder(){

		Plugin placeholderPlugin = Bukkit.getServer().getPluginManager().getPlugin("PlaceholderAPI");
		
		//Si PlaceHolderAPI es null, devolvemos null.
		if(placeholderPlugin == null){
			return null;
		}else{
			// A null result means PlaceholderAPI is not loaded.
			return (PlaceholderAPI) placeholderPlugin;
		}
	}
	    public static Plugin getInstance() {
	        return instance;
	    }
	
}
