// Small working replacement for the plot plugin's API: it finds the plot that holds a location.
package com.intellectualcrafters.plot.api;

import com.intellectualcrafters.plot.PlotPlugin;
import com.intellectualcrafters.plot.object.Plot;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class PlotAPI {

	/** The plot that holds the location, or null outside every plot. */
	public Plot getPlot(Location location) {
		for (Plot plot : ((PlotPlugin) Bukkit.getPluginManager().getPlugin("PlotSquared")).plots) {
			if (plot.contains(location)) {
				return plot;
			}
		}
		return null;
	}
}
