// Stand-in for the game server's own player class, the Player that the server hands out.
package org.bukkit.craftbukkit.v1_9_R1.entity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_9_R1.EntityPlayer;
import net.minecraft.server.v1_9_R1.PlayerConnection;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player {

	private final Server server;
	private final String name;
	private String displayName;
	private final UUID id;
	private final Set<String> permissions;
	private final Location location;
	private final InetSocketAddress address;
	private final EntityPlayer handle;

	public CraftPlayer(Server server, String name, Location location, String... permissions) {
		this.server = server;
		this.name = name;
		this.displayName = name;
		this.id = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
		this.permissions = new HashSet<>(Arrays.asList(permissions));
		this.location = location;
		this.address = new InetSocketAddress(InetAddress.getLoopbackAddress(), 50000 + server.getOnlinePlayers().size());
		this.handle = new EntityPlayer(new PlayerConnection(this));
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Only the nodes given at join count here; a real server also applies permission defaults,
	 * such as those for operators.
	 */
	@Override
	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public InetSocketAddress getAddress() {
		return address;
	}

	/**
	 * The mode is fixed in this stub; a real server returns the player's current mode.
	 */
	@Override
	public GameMode getGameMode() {
		return GameMode.SURVIVAL;
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	@Override
	public Server getServer() {
		return server;
	}

	/**
	 * Health is a fixed value, as are level and last damage below; a real server reports the
	 * player's state.
	 */
	@Override
	public double getHealth() {
		return 20;
	}

	@Override
	public double getMaxHealth() {
		return 20;
	}

	@Override
	public int getLevel() {
		return 0;
	}

	@Override
	public double getLastDamage() {
		return 0;
	}

	@Override
	public Location getLocation() {
		return location.clone();
	}

	@Override
	public void sendMessage(String message) {
		server.show(name + " sees chat: " + message);
	}

	@Override
	public boolean performCommand(String command) {
		return server.dispatchCommand(this, command);
	}

	@Override
	public void spawnParticle(Particle particle, Location at, int count) {
		server.show(name + " sees particle " + particle + " x" + count + " at " + at);
	}

	@Override
	public UUID getUniqueId() {
		return id;
	}
}
