// Stand-in for the game server's internal player: it holds the player's connection.
package net.minecraft.server.v1_9_R1;

public class EntityPlayer {

	public final PlayerConnection playerConnection;

	public EntityPlayer(PlayerConnection playerConnection) {
		this.playerConnection = playerConnection;
	}
}
