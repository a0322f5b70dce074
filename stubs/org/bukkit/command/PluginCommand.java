// Stand-in for the Bukkit API, which no registry here serves: only what quarino calls,
// and the server's side of a command: running its executor and asking its tab completer.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {
	private volatile CommandExecutor executor;
	private volatile TabCompleter completer;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}

	// An executor that answers false has the command's usage sent to the sender
	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean success = executor != null && executor.onCommand(sender, this, label, args);
		if (!success)
			sender.sendMessage(getUsage());
		return success;
	}

	public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
		// No completer gives empty here; Bukkit offers player names instead.
		return completer == null ? List.of() : completer.onTabComplete(sender, this, alias, args);
	}
}
