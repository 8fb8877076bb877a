// Small working replacement for the plot plugin: the plugin object, registered as "PlotSquared",
// that holds the plots.
package com.intellectualcrafters.plot;

import java.util.ArrayList;
import java.util.List;

import com.intellectualcrafters.plot.object.Plot;

import org.bukkit.plugin.java.JavaPlugin;

public class PlotPlugin extends JavaPlugin {

	public final List<Plot> plots = new ArrayList<>();
}
