// Small working replacement for the placeholder plugin: the plugin object, registered as
// "PlaceholderAPI", and the filling of a player's placeholders.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PlaceholderAPI extends JavaPlugin {

	/** %player_name% becomes the player's name and %player_world% their world's; all else stays. */
	public static String setPlaceholders(Player player, String text) {
		return text.replace("%player_name%", player.getName()).replace("%player_world%", player.getWorld().getName());
	}
}
