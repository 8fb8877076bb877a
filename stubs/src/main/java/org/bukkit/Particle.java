// Stand-in for the game server's particle kinds: those the plugin's default config names.
package org.bukkit;

public enum Particle {
	HEART, FLAME
}
