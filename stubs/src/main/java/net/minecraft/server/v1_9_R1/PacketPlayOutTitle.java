// Stand-in for the game server's title packet: the title times, the subtitle or the title.
package net.minecraft.server.v1_9_R1;

public class PacketPlayOutTitle {

	/**
	 * Holds three actions; the game server's enum also has CLEAR and RESET.
	 */
	public enum EnumTitleAction {
		TIMES, SUBTITLE, TITLE
	}

	private final EnumTitleAction action;
	private final IChatBaseComponent text;
	private final int fadeIn;
	private final int stay;
	private final int fadeOut;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
		this(action, text, -1, -1, -1);
	}

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
		this.action = action;
		this.text = text;
		this.fadeIn = fadeIn;
		this.stay = stay;
		this.fadeOut = fadeOut;
	}

	@Override
	public String toString() {
		if (action == EnumTitleAction.TIMES) {
			return "title times " + fadeIn + "/" + stay + "/" + fadeOut;
		}
		return action.name().toLowerCase() + ": " + text;
	}
}
