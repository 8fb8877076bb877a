// Stand-in for the game server's world: a name, and sounds played in it.
package org.bukkit;

public class World {

	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.getServer().show(name + " plays " + sound + " at " + location + ", volume " + volume + ", pitch " + pitch);
	}
}
