/*
 * Shared helpers for the plugin. They read toggles and texts from the plugin's configuration, fill
 * in player variables, and send titles and action bars through v1_9_R1 server packets. Text goes
 * through variables, then the colour-code translation, then JSON escaping before it is wrapped in
 * a chat component. reloadConfig ties these together: it reloads the configuration, rewrites
 * config.yml and then shows the freshly read reload text.
 */
package me.plot;

import com.intellectualcrafters.plot.object.Plot;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPI;

import net.minecraft.server.v1_9_R1.IChatBaseComponent;
import net.minecraft.server.v1_9_R1.PacketPlayOutChat;
import net.minecraft.server.v1_9_R1.PacketPlayOutTitle;
import net.minecraft.server.v1_9_R1.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.InvalidDescriptionException;
import org.bukkit.plugin.InvalidPluginException;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.UnknownDependencyException;

public class Utils {
	
	public static boolean allowPlace(){
		// Each allow method follows the same pattern. If the key is absent, getString returns null
		// and the result is false. Otherwise getBoolean decides, so EnablePlaceEvent: true gives
		// true.
		boolean allow = false;
		String allowString = PlotMain.getInstance().getConfig().getString("EnablePlaceEvent");
		if (allowString != null){
			allow = PlotMain.getInstance().getConfig().getBoolean("EnablePlaceEvent");
		}
	
		return allow;
		
	}
	
	public static boolean allowBreak(){
		boolean allow = false;
		String allowString = PlotMain.getInstance().getConfig().getString("EnableBreakEvent");
		if (allowString != null){
			allow = PlotMain.getInstance().getConfig().getBoolean("EnableBreakEvent");
		}
	
		return allow;
		
	}
	
	public static boolean allowDeny(){
		boolean allow = false;
		String allowString = PlotMain.getInstance().getConfig().getString("EnableDenyEvent");
		if (allowString != null){
			allow = PlotMain.getInstance().getConfig().getBoolean("EnableDenyEvent");
		}
	
		return allow;
		
	}
	
	public static boolean allowEnter(){
		boolean allow = false;
		String allowString = PlotMain.getInstance().getConfig().getString("EnableEnterEvent");
		if (allowString != null){
			allow = PlotMain.getInstance().getConfig().getBoolean("EnableEnterEvent");
		}
	
		return allow;
		
	}
	
	public static boolean allowLeave(){
		boolean allow = false;
		String allowString = PlotMain.getInstance().getConfig().getString("EnableLeaveEvent");
		if (allowString != null){
			allow = PlotMain.getInstance().getConfig().getBoolean("EnableLeaveEvent");
		}
	
		return allow;
	}

	/**
	 * & works as the colour-code marker. For example, "&aHi" becomes Hi with the green colour code
	 * in front of it.
	 */
	public static String translate(String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
	}

	/**
	 * A chat packet with position byte 2 shows the text on the action bar instead of in chat. The
	 * message is placed inside a JSON string literal after colour codes and variables are applied,
	 * with its backslashes and double quotes escaped by escapeJson.
	 */
	public static void sendActionBar(Player player, String message) {
		// The cast reaches the v1_9_R1 server internals. A Player that is not a CraftPlayer throws
		// ClassCastException here.
		CraftPlayer p = (CraftPlayer) player;
		IChatBaseComponent cbc = IChatBaseComponent.ChatSerializer
				.a("{\"text\": \"" + escapeJson(ChatColor.translateAlternateColorCodes('&', variables(p, message))) + "\"}");
		PacketPlayOutChat ppoc = new PacketPlayOutChat(cbc, (byte) 2);
		p.getHandle().playerConnection.sendPacket(ppoc);
	}

	/**
	 * Escapes backslashes and double quotes, so the text can stand inside a JSON string literal.
	 */
	private static String escapeJson(String text) {
		// Backslashes must be escaped first. With the steps in this order, a"b becomes a\"b. If
		// quotes were escaped first, the backslash added for the quote would be doubled, giving
		// a\\"b, and the string would end early.
		return text.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	public static void sendTitle(Player player, Integer fadeIn, Integer stay, Integer fadeOut, String title,
			String subtitle) {
		PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;
		// The timing packet is sent first so the text packets that follow use these durations. The
		// values are in ticks, so 30 is 1.5 seconds at 20 ticks per second.
		PacketPlayOutTitle packetPlayOutTimes = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TIMES, null, fadeIn, stay,
				fadeOut);
		connection.sendPacket(packetPlayOutTimes);
		// A null subtitle or title is simply skipped, so either part can be sent on its own. The
		// timing packet is sent in every case.
		if (subtitle != null) {
			subtitle = escapeJson(ChatColor.translateAlternateColorCodes('&', variables(player, subtitle)));
			IChatBaseComponent titleSub = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + subtitle + "\"}");
			PacketPlayOutTitle packetPlayOutSubTitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, titleSub);
			connection.sendPacket(packetPlayOutSubTitle);
		}
		if (title != null) {
			title = escapeJson(ChatColor.translateAlternateColorCodes('&', variables(player, title)));
			IChatBaseComponent titleMain = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + title + "\"}");
			PacketPlayOutTitle packetPlayOutTitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, titleMain);
			connection.sendPacket(packetPlayOutTitle);
		}
	}
	
	public static String getPrefix(){
		// A missing or empty Messages.Prefix falls back to this red notice, so the result is never
		// null.
		String prefix = translate("&cPrefix not found in Config!");
		String pref = PlotMain.getInstance().getConfig().getString("Messages.Prefix");
		
		if (pref != null && !pref.isEmpty()){
			prefix = translate(pref);
		}
		
		return prefix;
	}
	
	public static String getSubTitle(String path){
		String subTitle = translate("&cSubTitle not found in Config!");
		String sub = PlotMain.getInstance().getConfig().getString(path);
		
		if (sub != null && !sub.isEmpty()){
			subTitle = translate(sub);
		}
		
		return subTitle;
	}

	/**
	 * getSubTitle has already translated colour codes. sendTitle then fills {PLAYER} and the other
	 * variables for this player.
	 */
	public static void sendnoPermission(Player p) {
		sendTitle(p, 30, 30, 30, getPrefix(),
				getSubTitle("Messages.NoPermission"));
	}
	
	public static void sendReloadMessage(Player p) {
		sendTitle(p, 30, 30, 30, getPrefix(),
				getSubTitle("Messages.Reload"));
	}
	
	/**
	 * Player senders get the reload title. Any other sender, the console included, gets a line on
	 * the console instead. plugins/PlotEvents.jar is loaded only while no PlotEvents is loaded.
	 */
	public static void reloadConfig(CommandSender sender){
		if (sender instanceof Player){
			Player p = (Player) sender;
			File file = new File("plugins/PlotEvents.jar");
			try {
			    if (Bukkit.getPluginManager().getPlugin("PlotEvents") == null) {
			        Bukkit.getPluginManager().loadPlugin(file);
			    }
			} catch (UnknownDependencyException | InvalidPluginException | InvalidDescriptionException
			        | IllegalArgumentException e) {
			 
			    e.printStackTrace();
			}    
				// The configuration is reloaded before the message is built, so the reload text
				// comes from the freshly read file.
				PlotMain.getInstance().reloadConfig();
	    		Config.save();
	    		sendReloadMessage(p);
		}else{
			File file = new File("plugins/PlotEvents.jar");
			try {
			    if (Bukkit.getPluginManager().getPlugin("PlotEvents") == null) {
			        Bukkit.getPluginManager().loadPlugin(file);
			    }
			} catch (UnknownDependencyException | InvalidPluginException | InvalidDescriptionException
			        | IllegalArgumentException e) {
			 
			    e.printStackTrace();
			}
			PlotMain.getInstance().reloadConfig();
    		Config.save();
    		Bukkit.getServer().getConsoleSender().sendMessage(translate("&7◆  &e&lPlotEvents &7◆  &8&o> &aPlugin reloaded!"));
		}
	}
	
	public static String getOwners(Player p){
		String owners = translate("&cThis plot don't have owners!");
		Plot plot = PlotMain.getPlotSquaredAPI().getPlot(p.getLocation());
		 // == La parcela tiene propietario ==
	  	if ((plot != null) && (plot.hasOwner())) {
	  		// Each owner adds name, gold colour code and ", ". Dropping the last 4 characters
	  		// removes the trailing colour code and comma. Owners Ann and Bo become Ann, then the
	  		// gold code and ", ", then Bo.
	  		StringBuilder owner = new StringBuilder();
	  		for (UUID u : plot.getOwners()){
	  		  if (plot.getOwners().size() > 0) {
	  			 String name = Bukkit.getOfflinePlayer(u).getName();
	  			 owner.append(name);
	  			 owner.append(ChatColor.GOLD);
	  			 owner.append(", ");
	  			 owners = owner.substring(0, owner.length() - 4);
	        }
	  		}
	  		return owners;
	  	}else{
	  		return owners;
	  	}
	  }
	
	/**
	 * Returns msg with variables filled in. A key is replaced only when it occurs in the text.
	 * {IP} holds the player's bare IP address, without the port.
	 */
	public static String variables(Player p, String msg) {
		String m = msg;
		// When PlaceholderAPI is loaded, it alone fills the message and the built-in keys in vars
		// are not applied. Otherwise each key in vars is replaced by its value.
		Plugin placeholder = Bukkit.getServer().getPluginManager().getPlugin("PlaceholderAPI");
		Map<String, String> vars = new HashMap<String, String>();
		vars.put("{PLAYER}", p.getName());
		vars.put("{PLAYER_NAME}", p.getDisplayName());
		// getAddress gives host and port. Taking the inner address drops the port.
		vars.put("{IP}", p.getAddress().getAddress().getHostAddress());
		vars.put("{GAMEMODE}", p.getGameMode().name().toLowerCase());
		vars.put("{WORLD}", p.getWorld().getName());
		vars.put("{SERVER_NAME}", p.getServer().getName());
		vars.put("{ONLINE_PLAYERS}", String.valueOf(Bukkit.getServer().getOnlinePlayers().size()));
		vars.put("{MAX_PLAYERS}", String.valueOf(Bukkit.getServer().getMaxPlayers()));
		vars.put("{HEALTH}", String.valueOf(p.getHealth()));
		vars.put("{MAX_HEALTH}", String.valueOf(p.getMaxHealth()));
		vars.put("{XP}", String.valueOf(p.getLevel()));
		vars.put("{LAST_DAMAGE}", String.valueOf(p.getLastDamage()));
		
		 if (placeholder != null || placeholder instanceof PlaceholderAPI)
		    {
			 PlotMain.getPlaceHolder();
			 m = PlaceholderAPI.setPlaceholders(p, msg);
		    }else{
		    	// Keys are applied in HashMap order, which is unspecified. A value that itself
		    	// contains another key may or may not be replaced.
		    	for (String var : vars.keySet()) {
					if (m.contains(var)) {
						m = m.replace(var, vars.get(var));
					}
				}
		    }
		
		
		
		return m;
	}
}
