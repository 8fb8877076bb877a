// Stand-in for the game server's error for a plugin.yml that cannot be read.
package org.bukkit.plugin;

public class InvalidDescriptionException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidDescriptionException(String message, Throwable cause) {
		super(message, cause);
	}
}
