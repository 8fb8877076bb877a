// Stand-in for the game server's command sender: anyone who can run a command and be sent a message.
package org.bukkit.command;

public interface CommandSender {

	String getName();

	void sendMessage(String message);
}
