/*
 * Records quarino.command as loaded by adding its symbol to the set in the *loaded-libs* ref, so a
 * later require of it does not load it again.
 */
package quarino;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

// (commute @#'*loaded-libs* conj 'quarino.command), run in a transaction while the namespace loads
public final class command$fn__189 extends AFunction {

	public Object invoke() {
		// deref of the var gives the ref itself, which commute needs; commute outside a running
		// transaction throws IllegalStateException.
		return ((IFn)commuteVar.getRawRoot()).invoke(loadedLibsVar.deref(), conjVar.getRawRoot(), commandNsSymbol);
	}

	public static final Var commuteVar = RT.var("clojure.core", "commute");
	public static final Var loadedLibsVar = RT.var("clojure.core", "*loaded-libs*");
	public static final Var conjVar = RT.var("clojure.core", "conj");
	public static final Symbol commandNsSymbol = Symbol.intern(null, "quarino.command");
}
