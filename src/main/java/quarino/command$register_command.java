/*
 * Binds a plugin's named command to Clojure functions. The three-argument call sets only the
 * executor. The four-argument call also sets a tab completer that hands the same four arguments to
 * completer-fn and returns its result as the completion list.
 */
package quarino;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;

import java.util.List;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

// quarino.command/register-command
public final class command$register_command extends AFunction {

	@SuppressWarnings("unchecked")
	public Object invoke(Object plugin, Object commandName, Object handlerFn, Object completerFn) {
		// Clojure vectors and seqs implement java.util.List, so the completer may return either; a
		// nil result becomes a null list.
		register(plugin, commandName, handlerFn).setTabCompleter((sender, command, alias, args) ->
			(List<String>)((IFn)completerFn).invoke(sender, command, alias, args));
		return null;
	}

	public Object invoke(Object plugin, Object commandName, Object handlerFn) {
		register(plugin, commandName, handlerFn);
		return null;
	}

	// Sets the plugin's command to answer the truthiness of handler-fn
	private static PluginCommand register(Object plugin, Object commandName, Object handlerFn) {
		PluginCommand command = ((JavaPlugin)plugin).getCommand((String)commandName);
		// Only nil or false from handler-fn makes the executor answer false; any other value, such
		// as :pong, counts as success.
		command.setExecutor((sender, cmd, label, args) ->
			RT.booleanCast(((IFn)handlerFn).invoke(sender, cmd, label, args)));
		return command;
	}
}
