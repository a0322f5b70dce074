// Stand-in for the Bukkit API, which no registry here serves: only what quarino calls.
package org.bukkit.plugin.java;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	static final Map<Class<?>, JavaPlugin> enabled = new ConcurrentHashMap<>();
	final Map<String, PluginCommand> commands = new ConcurrentHashMap<>();

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Logger getLogger() {
		return Logger.getLogger(getClass().getName());
	}

	// On a real server the command must be declared in plugin.yml; here it is made on first ask
	public PluginCommand getCommand(String name) {
		return commands.computeIfAbsent(name, PluginCommand::new);
	}

	/**
	 * Not enabled gives null here; Bukkit throws instead.
	 */
	public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
		return type.cast(enabled.get(type));
	}
}
