// Stand-in for the game server's plugin.
package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {

	String getName();

	FileConfiguration getConfig();

	void reloadConfig();

	void onEnable();

	void onDisable();
}
