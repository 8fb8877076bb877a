// Stand-in for the game server's chat packet; position 2 is the action bar.
package net.minecraft.server.v1_9_R1;

public class PacketPlayOutChat {

	private final IChatBaseComponent text;
	private final byte position;

	public PacketPlayOutChat(IChatBaseComponent text, byte position) {
		this.text = text;
		this.position = position;
	}

	@Override
	public String toString() {
		return (position == 2 ? "action bar: " : "chat: ") + text;
	}
}
