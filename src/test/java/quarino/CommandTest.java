/*
 * Requires quarino.command once for the class and registers Clojure fns made by load-string on a
 * Quarino that is never enabled. It then drives them through PluginCommand.execute and tabComplete
 * and compares what the sender collected.
 */
package quarino;

import static org.junit.jupiter.api.Assertions.*;

import clojure.lang.RT;
import clojure.lang.Symbol;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.junit.jupiter.api.Test;

// register-command as the plugin's code calls it, after (require 'quarino.command)
class CommandTest {
	static {
		RT.var("clojure.core", "require").invoke(Symbol.intern("quarino.command"));
	}

	final Quarino plugin = new Quarino();
	final List<String> messages = new ArrayList<>();
	/**
	 * CommandSender has the single method sendMessage, so a method reference serves as a sender
	 * that appends each message to messages in order.
	 */
	final CommandSender sender = messages::add;

	static Object eval(String code) {
		return RT.var("clojure.core", "load-string").invoke(code);
	}

	@Test
	void commandRunsHandlerAndCompletesWithCompleter() {
		RT.var("quarino.command", "register-command").invoke(plugin, "greet",
				eval("(fn [sender command label args] (.sendMessage sender (str label \" \" (vec args))) (seq args))"),
				eval("(fn [sender command alias args] [(.getUsage command) alias (last args)])"));
		PluginCommand command = plugin.getCommand("greet");

		// The handler sends label and args, then answers (seq args): with a and b that seq is
		// truthy, so the result is true. With no args it is nil, so the result is false and
		// execute also sends the usage /greet.
		assertTrue(command.execute(sender, "greet", new String[] {"a", "b"}));
		assertFalse(command.execute(sender, "gr", new String[0]));
		assertEquals(List.of("greet [\"a\" \"b\"]", "gr []", "/greet"), messages);
		// The completer answers usage, alias and last argument, here /greet, gr and x.
		assertEquals(List.of("/greet", "gr", "x"), command.tabComplete(sender, "gr", new String[] {"x"}));
	}

	@Test
	void threeArgumentsRegisterTheHandlerAlone() {
		RT.var("quarino.command", "register-command").invoke(plugin, "ping", eval("(fn [& _] :pong)"));
		PluginCommand command = plugin.getCommand("ping");

		assertTrue(command.execute(sender, "ping", new String[0]));
		// ping has no completer, so tabComplete answers an empty list whatever the args.
		assertEquals(List.of(), command.tabComplete(sender, "ping", new String[] {""}));
	}
}
