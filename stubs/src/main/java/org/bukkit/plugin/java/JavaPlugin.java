// Stand-in for the game server's base class of a plugin's main class: its name, its commands from
// plugin.yml, and its config, plugins/<name>/config.yml under the working folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private String name;
	private Map<String, PluginCommand> commands;
	private FileConfiguration config;

	/** Host: called by the plugin manager once the plugin is built. */
	public final void init(String pluginName, Map<String, PluginCommand> pluginCommands) {
		this.name = pluginName;
		this.commands = pluginCommands;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}

	public PluginCommand getCommand(String command) {
		return commands.get(command.toLowerCase());
	}

	/** Read on first use. */
	@Override
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	@Override
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File("plugins/" + name + "/config.yml"));
	}
}
