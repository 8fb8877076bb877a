// Stand-in for the game server's plugin manager: it loads plugins from their plugin.yml, enables and
// disables them, and hands events to the @EventHandler methods of registered listeners.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class PluginManager {

	private final Map<String, Plugin> plugins = new LinkedHashMap<>();
	private final List<Plugin> enabled = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<SimpleEntry<Listener, Method>> handlers = new ArrayList<>();

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** Host: a plugin that the server holds without a jar, such as the plot plugin's replacement. */
	public void addPlugin(String name, JavaPlugin plugin) {
		plugin.init(name, new HashMap<String, PluginCommand>());
		plugins.put(name, plugin);
	}

	/**
	 * Reads plugin.yml from the jar (or folder of classes) and builds its main class through a class
	 * loader over it. As on a real server, loading a name already loaded builds a second instance
	 * that takes the name over; a command already registered keeps its executor.
	 */
	public Plugin loadPlugin(File file) throws InvalidPluginException, InvalidDescriptionException,
			UnknownDependencyException {
		if (!file.exists()) {
			throw new InvalidPluginException(file + " does not exist", null);
		}
		try {
			URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
			URL yml = loader.findResource("plugin.yml");
			if (yml == null) {
				throw new InvalidDescriptionException(file + " holds no plugin.yml", null);
			}
			Map<?, ?> description;
			try (InputStream in = yml.openStream()) {
				description = new Yaml().load(in);
			} catch (YAMLException | ClassCastException e) {
				throw new InvalidDescriptionException("plugin.yml of " + file + " cannot be read", e);
			}
			String name = String.valueOf(description.get("name"));
			Map<String, PluginCommand> own = new HashMap<>();
			if (description.get("commands") instanceof Map) {
				for (Map.Entry<?, ?> entry : ((Map<?, ?>) description.get("commands")).entrySet()) {
					String command = String.valueOf(entry.getKey()).toLowerCase();
					Object usage = entry.getValue() instanceof Map ? ((Map<?, ?>) entry.getValue()).get("usage") : null;
					own.put(command, new PluginCommand(command, usage == null ? "/" + command : usage.toString()));
				}
			}
			JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main")), true, loader)
					.getDeclaredConstructor().newInstance();
			plugin.init(name, own);
			own.forEach(commands::putIfAbsent);
			plugins.put(name, plugin);
			return plugin;
		} catch (IOException | ReflectiveOperationException | ClassCastException e) {
			throw new InvalidPluginException(file + " cannot be loaded", e);
		}
	}

	public void enablePlugin(Plugin plugin) {
		Bukkit.getServer().show("Enabling " + plugin.getName());
		enabled.add(plugin);
		plugin.onEnable();
	}

	public void disablePlugins() {
		List<Plugin> all = new ArrayList<>(enabled);
		enabled.clear();
		for (Plugin plugin : all) {
			Bukkit.getServer().show("Disabling " + plugin.getName());
			plugin.onDisable();
		}
	}

	/** Each @EventHandler method with one parameter will take the events of that parameter's type. */
	public void registerEvents(Listener listener, Plugin plugin) {
		Method[] methods = listener.getClass().getMethods();
		Arrays.sort(methods, Comparator.comparing(Method::getName));
		for (Method method : methods) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new SimpleEntry<>(listener, method));
			}
		}
	}

	public void callEvent(Event event) {
		for (SimpleEntry<Listener, Method> handler : handlers) {
			if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getValue().invoke(handler.getKey(), event);
				} catch (InvocationTargetException e) {
					throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
							: new IllegalStateException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
