// Stand-in for the game server's error for a plugin file that cannot be loaded.
package org.bukkit.plugin;

public class InvalidPluginException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidPluginException(String message, Throwable cause) {
		super(message, cause);
	}
}
