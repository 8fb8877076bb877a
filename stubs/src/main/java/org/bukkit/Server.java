// Stand-in for the game server: it holds a plugin manager, the console sender and the players,
// hands command lines to plugin commands, and prints every line a player sees or the server does,
// keeping them in order in one list.
package org.bukkit;

import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {

	private final PrintWriter out = new PrintWriter(new OutputStreamWriter(System.out, StandardCharsets.UTF_8), true);
	private final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final Map<UUID, CraftPlayer> players = new LinkedHashMap<>();
	private final Map<UUID, CraftPlayer> known = new LinkedHashMap<>();
	/** Every line shown so far, in order. */
	public final List<String> shown = new ArrayList<>();

	/** Prints the line and keeps it. */
	public void show(String line) {
		out.println(line);
		shown.add(line);
	}

	/** Host: a player joins, standing at the location and holding the permission nodes. */
	public CraftPlayer addPlayer(String name, Location location, String... permissions) {
		CraftPlayer player = new CraftPlayer(this, name, location, permissions);
		players.put(player.getUniqueId(), player);
		known.put(player.getUniqueId(), player);
		return player;
	}

	/** Host: the player leaves the server and is known from then on as an offline player. */
	public void removePlayer(Player player) {
		players.remove(player.getUniqueId());
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public String getName() {
		return "StandInServer";
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	public int getMaxPlayers() {
		return 20;
	}

	/** A player who was never on this server has no name. */
	public OfflinePlayer getOfflinePlayer(UUID id) {
		return known.containsKey(id) ? known.get(id) : () -> null;
	}

	/**
	 * A line whose first word is a plugin's command goes to that command's executor, and the sender
	 * gets the command's usage when the executor returns false. Any other line is only shown.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		show(sender.getName() + " runs: " + commandLine);
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = pluginManager.getCommand(words[0]);
		if (command == null) {
			return false;
		}
		if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.getUsage());
		}
		return true;
	}

	public void savePlayers() {
		show("Server saves the players");
	}

	public void shutdown() {
		show("Server shuts down");
		pluginManager.disablePlugins();
	}
}
