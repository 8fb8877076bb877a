// Stand-in for the game server's sounds: those the plugin's default config names.
package org.bukkit;

public enum Sound {
	RECORD_11, RECORD_13, RECORD_CAT
}
