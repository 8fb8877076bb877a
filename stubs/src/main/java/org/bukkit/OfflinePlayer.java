// Stand-in for the game server's record of a player, online or not.
package org.bukkit;

public interface OfflinePlayer {

	String getName();
}
