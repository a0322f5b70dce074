package quarino;

import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import org.bukkit.plugin.java.JavaPlugin;

// The plugin's main class, named in plugin.yml: loads quarino.command and serves nREPL while enabled
public class Quarino extends JavaPlugin {
	private static final Var requireVar = RT.var("clojure.core", "require");
	private Object nreplServer;

	public void onEnable() {
		RT.init(); // the user namespace, referring clojure.core, that nREPL sessions start in
		// Both namespaces must be loaded before the nrepl.server vars invoked below and in
		// onDisable are bound.
		requireVar.invoke(Symbol.intern("quarino.command"), Symbol.intern("nrepl.server"));
		// Falls back to 7888 when the property is missing or not an integer.
		int port = Integer.getInteger("quarino.nrepl.port", 7888);
		// Loopback only.
		nreplServer = RT.var("nrepl.server", "start-server").invoke(RT.keyword(null, "bind"), "127.0.0.1",
				RT.keyword(null, "port"), port);
		getLogger().info("nREPL server started on port " + port);
	}

	public void onDisable() {
		RT.var("nrepl.server", "stop-server").invoke(nreplServer);
	}
}
