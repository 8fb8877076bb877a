// Stand-in for the game server's console: the messages it is sent are shown.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {

	@Override
	public String getName() {
		return "Console";
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().show("Console sees: " + message);
	}
}
