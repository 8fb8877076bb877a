// Small working replacement for the plot plugin's plot: a rectangle of blocks in one world, with its
// owners, members and denied players.
package com.intellectualcrafters.plot.object;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public class Plot {

	private final World world;
	private final int minX;
	private final int minZ;
	private final int maxX;
	private final int maxZ;
	private final Set<UUID> owners = new LinkedHashSet<>();
	private final Set<UUID> members = new LinkedHashSet<>();
	private final Set<UUID> denied = new LinkedHashSet<>();

	/** The blocks from (minX, minZ) to (maxX, maxZ), both included. */
	public Plot(World world, int minX, int minZ, int maxX, int maxZ) {
		this.world = world;
		this.minX = minX;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxZ = maxZ;
	}

	public boolean contains(Location location) {
		int x = (int) Math.floor(location.getX());
		int z = (int) Math.floor(location.getZ());
		return location.getWorld() == world && x >= minX && x <= maxX && z >= minZ && z <= maxZ;
	}

	public boolean hasOwner() {
		return !owners.isEmpty();
	}

	public Set<UUID> getOwners() {
		return owners;
	}

	public Set<UUID> getMembers() {
		return members;
	}

	public Set<UUID> getDenied() {
		return denied;
	}

	public boolean isDenied(UUID id) {
		return denied.contains(id);
	}
}
