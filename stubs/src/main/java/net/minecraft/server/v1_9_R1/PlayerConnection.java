// Stand-in for the game server's connection to a player: each packet sent is shown for that player.
package net.minecraft.server.v1_9_R1;

import org.bukkit.entity.Player;

public class PlayerConnection {

	private final Player player;

	public PlayerConnection(Player player) {
		this.player = player;
	}

	public void sendPacket(Object packet) {
		player.getServer().show(player.getName() + " sees " + packet);
	}
}
