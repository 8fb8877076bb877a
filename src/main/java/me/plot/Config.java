/*
 * Manages the plugin's config.yml under plugins/PlotEvents, resolved against the server's working
 * directory. create writes a full set of defaults on first run and otherwise rewrites the existing
 * file, get reads a fresh copy from disk, and save rewrites the file in place. No method keeps
 * state between calls. Each one builds its own File and configuration object, so every call goes
 * to disk and sees whatever is on disk at that moment.
 */
package me.plot;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

	/**
	 * Reads the file and writes the same contents back. When the file does not exist nothing is
	 * written, so this never creates it; a file that cannot be read is left as it is.
	 */
	public static void save(){
		// The extra File.separator after the trailing slash gives a doubled separator. File
		// collapses it, so the same config.yml is reached either way.
		File f = new File("plugins/PlotEvents/" + File.separator + "config.yml");

		FileConfiguration storage = new YamlConfiguration();

		// Without this check, load would throw on a missing file. The method would then print a
		// stack trace instead of doing nothing.
		if (f.exists()) {
			try {
				storage.load(f);
				storage.save(f);
			} catch (IOException | InvalidConfigurationException e1) {
				e1.printStackTrace();
			}
		}

	}

	public static void reload(){
		File f = new File("plugins/PlotEvents/" + File.separator + "config.yml");

		// Everything read here stays in a local variable, so after the method returns nothing
		// outside it holds the loaded values.
		FileConfiguration storage = YamlConfiguration.loadConfiguration(f);

		if (f.exists()) {
			try {
				storage.load(f);
			} catch (IOException | InvalidConfigurationException e1) {
				e1.printStackTrace();
			}
		}

	}

	/**
	 * Each call parses the file again, so edits made on disk show up on the next call without any
	 * reload. Callers get a new, independent object every time.
	 */
	public static FileConfiguration get(){
		File f = new File("plugins/PlotEvents/" + File.separator + "config.yml");

		if (f.exists()) {
			return YamlConfiguration.loadConfiguration(f);
		}

		// A missing file gives null rather than an empty configuration, so callers must check
		// before reading keys.
		return null;

	}

	public static void create() {


		File f = new File("plugins/PlotEvents/" + File.separator + "config.yml");

		FileConfiguration storage = new YamlConfiguration();

		// On the first run the defaults are built and written. On later runs the else branch keeps
		// whatever the file already holds, and no missing default keys are added.
		if (!f.exists()) {
			// The header is written as a YAML comment at the top of the file, only when the file
			// is first created.
			storage.options().header("########### PLOT EVENTS SETTINGS ##################");

			// Establecemos las configuraciones iniciales
			storage.addDefault("EnableEnterEvent", true);
			storage.addDefault("EnableLeaveEvent", true);
			storage.addDefault("EnableDenyEvent", true);
			storage.addDefault("EnableBreakEvent", true);
			storage.addDefault("EnablePlaceEvent", true);

			// A dot in a key makes a nested section. Messages.Prefix is written as a Prefix entry
			// under a Messages section, and the same holds for every section below.
			storage.addDefault("Messages.Prefix", "&7◆  &e&lPlotEvents &7◆ ");
			storage.addDefault("Messages.NoPermission", "&cYou dont have permission, {PLAYER}");
			storage.addDefault("Messages.Reload", "&aPlugin reloaded successfully!");

			// These values are only permission node strings kept as text. Nothing in this method
			// checks or registers them.
			storage.addDefault("Permissions.Admin", "plotevents.admin");
			storage.addDefault("Permissions.Enter", "plotevents.join");
			storage.addDefault("Permissions.Leave", "plotevents.leave");
			storage.addDefault("Permissions.Deny", "plotevents.deny");
			storage.addDefault("Permissions.Break", "plotevents.break");
			storage.addDefault("Permissions.Place", "plotevents.place");

			//onJoin
			storage.addDefault("onJoin.EnableMessages", true);
			storage.addDefault("onJoin.EnableSounds", true);
			storage.addDefault("onJoin.EnableParticles", true);
			storage.addDefault("onJoin.EnableTitles", true);
			storage.addDefault("onJoin.EnableCommands", true);
			// Only onJoin and onLeave get an EnableOnlyMembers key. The onPlaceBlock, onBreakBlock
			// and onDeny sections are built without it.
			storage.addDefault("onJoin.EnableOnlyMembers", false);

			storage.addDefault("onJoin.FadeIn", 30);
			storage.addDefault("onJoin.Stay", 30);
			storage.addDefault("onJoin.FadeOut", 30);


			storage.addDefault("onJoin.Title", "&7◆  &e&lPlotEvents &7◆ ");
			storage.addDefault("onJoin.SubTitle", "&a&lWelcome, {PLAYER_NAME}");
			// Arrays.asList values are saved as YAML lists. Each command entry starts with a word
			// and a colon, such as Console: or ActionBar:, before its text.
			storage.addDefault("onJoin.Commands", Arrays.asList("Console: fly {PLAYER}", "Player: gamemode creative", "ActionBar: &a&lHI &r{PLAYER} &e:D"));
			storage.addDefault("onJoin.Sounds", Arrays.asList("RECORD_11", "RECORD_13", "RECORD_CAT"));
			storage.addDefault("onJoin.Messages", Arrays.asList("&a&lHI &r{PLAYER_NAME} &e:D", "&c&lHope you enjoy the plugin!"));
			storage.addDefault("onJoin.Particles", Arrays.asList("HEART", "FLAME"));

			//OnLeave
			storage.addDefault("onLeave.EnableMessages", true);
			storage.addDefault("onLeave.EnableSounds", true);
			storage.addDefault("onLeave.EnableParticles", true);
			storage.addDefault("onLeave.EnableTitles", true);
			storage.addDefault("onLeave.EnableCommands", true);
			storage.addDefault("onLeave.EnableOnlyMembers", false);

			storage.addDefault("onLeave.FadeIn", 30);
			storage.addDefault("onLeave.Stay", 30);
			storage.addDefault("onLeave.FadeOut", 30);

			storage.addDefault("onLeave.Title", "&7◆  &e&lPlotEvents &7◆");
			storage.addDefault("onLeave.SubTitle", "&a&lBye, &r{PLAYER_NAME} &e:D");
			storage.addDefault("onLeave.Commands", Arrays.asList("Console: fly {PLAYER}", "Player: gamemode survival", "ActionBar: &a&lBye &r{PLAYER_NAME} &e:D"));
			storage.addDefault("onLeave.Sounds", Arrays.asList("RECORD_11", "RECORD_13", "RECORD_CAT"));
			storage.addDefault("onLeave.Messages", Arrays.asList("&a&lBye &r{PLAYER_NAME} &e:D", "&d&lHope you enjoy the plugin!"));
			storage.addDefault("onLeave.Particles", Arrays.asList("HEART", "FLAME"));

			//onPlaceBlock
			storage.addDefault("onPlaceBlock.EnableMessages", true);
			storage.addDefault("onPlaceBlock.EnableSounds", true);
			storage.addDefault("onPlaceBlock.EnableParticles", true);
			storage.addDefault("onPlaceBlock.EnableTitles", true);
			storage.addDefault("onPlaceBlock.EnableCommands", true);

			storage.addDefault("onPlaceBlock.FadeIn", 30);
			storage.addDefault("onPlaceBlock.Stay", 30);
			storage.addDefault("onPlaceBlock.FadeOut", 30);

			storage.addDefault("onPlaceBlock.Title", "&7◆  &e&lPlotEvents &7◆");
			storage.addDefault("onPlaceBlock.SubTitle", "&a&lBlock placed, &r{PLAYER_NAME} &e:D");
			storage.addDefault("onPlaceBlock.Commands", Arrays.asList("Console: heal {PLAYER}", "Player: gamemode creative", "ActionBar: &a&lBlock placed, &r{PLAYER_NAME} &e:D"));
			storage.addDefault("onPlaceBlock.Sounds", Arrays.asList("RECORD_11", "RECORD_13", "RECORD_CAT"));
			storage.addDefault("onPlaceBlock.Messages", Arrays.asList("&a&lBlock placed, &r{PLAYER_NAME} &e:D", "&6&lHope you enjoy the plugin!"));
			storage.addDefault("onPlaceBlock.Particles", Arrays.asList("HEART", "FLAME"));

			//onBreakBlock
			storage.addDefault("onBreakBlock.EnableMessages", true);
			storage.addDefault("onBreakBlock.EnableSounds", true);
			storage.addDefault("onBreakBlock.EnableParticles", true);
			storage.addDefault("onBreakBlock.EnableTitles", true);
			storage.addDefault("onBreakBlock.EnableCommands", true);
				
			storage.addDefault("onBreakBlock.FadeIn", 30);
			storage.addDefault("onBreakBlock.Stay", 30);
			storage.addDefault("onBreakBlock.FadeOut", 30);

			storage.addDefault("onBreakBlock.Title", "&7◆  &e&lPlotEvents &7◆");
			storage.addDefault("onBreakBlock.SubTitle", "&a&lBlock broken, &r{PLAYER_NAME} &e:D");
			storage.addDefault("onBreakBlock.Commands", Arrays.asList("Console: heal {PLAYER}", "Player: gamemode creative", "ActionBar: &a&lBlock broken, &r{PLAYER_NAME} &e:D"));
			storage.addDefault("onBreakBlock.Sounds", Arrays.asList("RECORD_11", "RECORD_13", "RECORD_CAT"));
			storage.addDefault("onBreakBlock.Messages", Arrays.asList("&a&lBlock broken, &r{PLAYER_NAME} &e:D", "&2Hope you enjoy the plugin!"));
			storage.addDefault("onBreakBlock.Particles", Arrays.asList("HEART", "FLAME"));

			//onDeny
			storage.addDefault("onDeny.EnableMessages", true);
			storage.addDefault("onDeny.EnableSounds", true);
			storage.addDefault("onDeny.EnableParticles", true);
			storage.addDefault("onDeny.EnableTitles", true);
			storage.addDefault("onDeny.EnableCommands", true);

			storage.addDefault("onDeny.FadeIn", 30);
			storage.addDefault("onDeny.Stay", 30);
			storage.addDefault("onDeny.FadeOut", 30);

			storage.addDefault("onDeny.Title", "&7◆  &e&lPlotEvents &7◆");
			storage.addDefault("onDeny.SubTitle", "&c&lYou are denied, &r{PLAYER_NAME} &c;c");
			storage.addDefault("onDeny.Commands", Arrays.asList("Console: heal {PLAYER}", "Player: gamemode creative", "ActionBar: &c&lYou are denied, &r{PLAYER_NAME} &c;c"));
			storage.addDefault("onDeny.Sounds", Arrays.asList("RECORD_11", "RECORD_13", "RECORD_CAT"));
			storage.addDefault("onDeny.Messages", Arrays.asList("&c&lYou are denied, &r{PLAYER_NAME} &c;c", "&4Hope you enjoy the plugin!"));
			storage.addDefault("onDeny.Particles", Arrays.asList("HEART", "FLAME"));

			// Copiamos los valores por defecto y guardamos el archivo
			storage.options().copyDefaults(true);
			try {
				storage.save(f);
			} catch (IOException e1) {
				// A failed write leaves no file behind, so the next call to create takes the
				// first-run branch again.
				e1.printStackTrace();
			}
		} else {
			// The existing file is read and written back, so an admin's edits are kept. A file that
			// cannot be read is left as it is.
			try {
				storage.load(f);
				storage.save(f);
			} catch (IOException | InvalidConfigurationException e) {
				e.printStackTrace();
			}
		}
	}

}
