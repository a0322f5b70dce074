// Stand-in for the Minecraft server that hosts the plugin, which no registry here serves: it enables the
// plugin named as main: in plugin.yml and reads console lines: "stop", "name args..." to run a plugin
// command as the console, or such a line ending in a tab to print the command's completions.
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Properties;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;

public class StandInServer {

	public static JavaPlugin enable() throws Exception {
		Properties description = new Properties();
		// plugin.yml is read as Java properties, not YAML, so only flat key: value lines work
		// here.
		description.load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin)Class.forName(description.getProperty("main")).getDeclaredConstructor().newInstance();
		JavaPlugin.enabled.put(plugin.getClass(), plugin);
		plugin.onEnable();
		return plugin;
	}

	public static void disable(JavaPlugin plugin) {
		plugin.onDisable();
		JavaPlugin.enabled.remove(plugin.getClass());
	}

	public static void main(String[] args) throws Exception {
		JavaPlugin plugin = enable();
		CommandSender console = System.out::println;
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			boolean complete = line.endsWith("\t");
			String[] words = line.replace("\t", "").split(" ", complete ? -1 : 0);
			PluginCommand command = plugin.commands.get(words[0]);
			String[] rest = Arrays.copyOfRange(words, 1, words.length);
			if (command == null)
				System.out.println("Unknown command");
			else if (complete)
				System.out.println(String.join(" ", command.tabComplete(console, words[0], rest)));
			else
				command.execute(console, words[0], rest);
		}
		disable(plugin);
		System.exit(0);
	}
}
