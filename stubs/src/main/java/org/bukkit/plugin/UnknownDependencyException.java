// Stand-in for the game server's error for a plugin whose required plugin is missing.
package org.bukkit.plugin;

public class UnknownDependencyException extends RuntimeException {

	private static final long serialVersionUID = 1L;
}
