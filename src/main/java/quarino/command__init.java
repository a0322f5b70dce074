/*
 * Sets up the Clojure namespace quarino.command when this class is initialized. The static block
 * first fills the static fields with vars, symbols and a metadata map, then calls load. load
 * switches into the namespace, runs its loading steps and binds register-command to its function
 * object. The metadata lists two arities, with and without a completer function, plus a doc string
 * and source position. load reads the fields that __init0 fills, so __init0 must run first.
 */
package quarino;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

public class command__init {
	
	public static void load() {
		try {
			((IFn)inNsVar.getRawRoot()).invoke(commandNsSymbol);
			new command$loading__6721__auto____187().invoke();
			// Namespace bookkeeping is skipped only when loading clojure.core itself
			if(!commandNsSymbol.equals(coreNsSymbol))
				LockingTransaction.runInTransaction(new command$fn__189());
			// The var gets its arglists and doc metadata before its root binding is installed.
			registerCommandVar.setMeta((IPersistentMap)registerCommandMeta);
			registerCommandVar.bindRoot(new command$register_command());
		} catch (Throwable e) {
			// The original throwable leaves unwrapped, and since it escapes the static block, it
			// fails class initialization.
			throw rethrow(e);
		}
	}

	public static void __init0() {
		inNsVar = RT.var("clojure.core", "in-ns");
		commandNsSymbol =
			Symbol.intern(null, "quarino.command");
		coreNsSymbol = Symbol.intern(null, "clojure.core");
		registerCommandVar = RT.var("quarino.command", "register-command");
		registerCommandMeta =
			((AFn)(RT.map(RT.keyword(null, "arglists"),
			 PersistentList.create(Arrays.asList(new Object[]{
				Tuple.create(Symbol.intern(null, "plugin").withMeta(RT.map(RT.keyword(null, "tag"),
									Symbol.intern(null, "JavaPlugin"))),
					     Symbol.intern(null, "command-name").withMeta(RT.map(RT.keyword(null, "tag"),
									Symbol.intern(null, "String"))),
					     Symbol.intern(null, "handler-fn"),
					     Symbol.intern(null, "completer-fn")),
				Tuple.create(Symbol.intern(null, "plugin").withMeta(RT.map(RT.keyword(null, "tag"),
									Symbol.intern(null, "JavaPlugin"))),
					     Symbol.intern(null, "command-name").withMeta(RT.map(RT.keyword(null, "tag"),
									Symbol.intern(null, "String"))),
					     Symbol.intern(null, "handler-fn"))})),
			 RT.keyword(null, "doc"),
			 "Registers a command function and a tab completer function\n  with a given command.",
			 RT.keyword(null, "line"),
			 5,
			 RT.keyword(null, "column"),
			 1,
			 RT.keyword(null, "file"), "quarino/command.clj")));
	}
	
	public static Var inNsVar;
	public static AFn commandNsSymbol;
	public static AFn coreNsSymbol;
	public static Var registerCommandVar;
	public static AFn registerCommandMeta;

	
	static {
		__init0();
		// Pushes thread bindings for the current namespace and this class's loader, so the in-ns
		// call inside load changes only this thread's binding; the finally pops them even when
		// load throws.
		clojure.lang.Compiler.pushNSandLoader(RT.classForName("quarino.command__init").getClassLoader());
		try {
			load();
		} finally {
			Var.popThreadBindings();
		}
	}

	// Rethrows any throwable without wrapping or declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is erased, so the throwable is thrown as is, and the declared return type only
		// lets callers write throw rethrow(e).
		throw (T) thrown;
	}
}
