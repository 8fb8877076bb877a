// Stand-in for the game server's player.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/**
 * Only a few of the real Player's methods; the real interface also extends entity types.
 */
public interface Player extends CommandSender, OfflinePlayer {

	boolean hasPermission(String name);

	String getDisplayName();

	InetSocketAddress getAddress();

	GameMode getGameMode();

	World getWorld();

	Server getServer();

	double getHealth();

	double getMaxHealth();

	int getLevel();

	double getLastDamage();

	/** A copy: moving it does not move the player. */
	Location getLocation();

	boolean performCommand(String command);

	void spawnParticle(Particle particle, Location location, int count);

	UUID getUniqueId();
}
