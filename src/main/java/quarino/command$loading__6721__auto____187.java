/*
 * Refers clojure.core and imports JavaPlugin into the current namespace. While it runs, this
 * class's class loader is bound as Compiler.LOADER, and the finally block pops that binding even
 * when refer or import throws.
 */
package quarino;

import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.Namespace;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

// The ns form's loading fn: refers clojure.core and imports JavaPlugin into quarino.command
public final class command$loading__6721__auto____187 extends AFunction {

	public Object invoke() {
		Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, getClass().getClassLoader()));
		try {
			((IFn)referVar.getRawRoot()).invoke(coreNsSymbol);
			// CURRENT_NS is read when this runs, so the import lands in whatever namespace *ns*
			// holds then; classForNameNonLoading finds JavaPlugin without running its static
			// initializers.
			return ((Namespace)RT.CURRENT_NS.deref())
				.importClass(RT.classForNameNonLoading("org.bukkit.plugin.java.JavaPlugin"));
		} finally {
			Var.popThreadBindings();
		}
	}

	public static final Var referVar = RT.var("clojure.core", "refer");
	public static final Symbol coreNsSymbol = Symbol.intern(null, "clojure.core");
}
