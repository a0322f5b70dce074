/*
 * Implements a java.io.Writer whose behaviour comes at run time from a map of method names to
 * Clojure functions. Each overridden method looks up its own name in that map. On a hit, it calls
 * the function with this instance first and then the boxed arguments, and casts the result back to
 * the Java return type. On a miss, it defers to Writer's own method. Writer leaves close, flush
 * and write(char[], int, int) abstract, so a miss on any of those three throws
 * UnsupportedOperationException instead.
 */
package nrepl.middleware.print.proxy$java.io;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import java.io.IOException;
import java.io.Writer;

public class Writer$ff19274a
extends Writer
implements IProxy {
    /**
     * The method-name-to-function table. It is volatile so that a table set by one thread is seen
     * by the next lookup on another thread.
     */
    private volatile IPersistentMap __clojureFnMap;

    public Writer$ff19274a(Object object) {
        super(object);
    }

    public Writer$ff19274a() {
    }

    public void __initClojureFnMappings(IPersistentMap iPersistentMap) {
        this.__clojureFnMap = iPersistentMap;
    }

    public void __updateClojureFnMappings(IPersistentMap iPersistentMap) {
        // Merges the given entries into the current table, with a same-named entry replacing the
        // old one. This needs __initClojureFnMappings to have run first, because cons is called on
        // the field itself.
        this.__clojureFnMap = (IPersistentMap)this.__clojureFnMap.cons(iPersistentMap);
    }

    public IPersistentMap __getClojureFnMappings() {
        return this.__clojureFnMap;
    }

    public void write(String string) throws IOException {
        // All five write overloads share the key write, so one function must accept every arity.
        // Here it receives (this, string), while write(s, 2, 3) passes (this, s, 2, 3).
        Object obj = RT.get(this.__clojureFnMap, "write");
        if (obj != null) {
            ((IFn)obj).invoke(this, string);
        } else {
            super.write(string);
        }
    }

    public Writer append(char c) throws IOException {
        Object obj = RT.get(this.__clojureFnMap, "append");
        // The char is boxed as a Character. The function's result is cast to Writer, so it must
        // return a Writer for chained appends to continue.
        return obj != null ? (Writer)((IFn)obj).invoke(this, Character.valueOf(c)) : super.append(c);
    }

    public Object clone() throws CloneNotSupportedException {
        Object obj = RT.get(this.__clojureFnMap, "clone");
        return obj != null ? ((IFn)obj).invoke(this) : super.clone();
    }

    public boolean equals(Object object) {
        Object obj = RT.get(this.__clojureFnMap, "equals");
        return obj != null ? ((Boolean)((IFn)obj).invoke(this, object)).booleanValue() : super.equals(object);
    }

    public Writer append(CharSequence charSequence, int off, int len) throws IOException {
        Object obj = RT.get(this.__clojureFnMap, "append");
        // This shares the append key with the other two overloads, so the function sees four
        // arguments here: (this, seq, off, len).
        return obj != null ? (Writer)((IFn)obj).invoke(this, charSequence, Integer.valueOf(off), Integer.valueOf(len)) : super.append(charSequence, off, len);
    }

    public void write(int n) throws IOException {
        Object obj = RT.get(this.__clojureFnMap, "write");
        if (obj != null) {
            ((IFn)obj).invoke(this, Integer.valueOf(n));
        } else {
            super.write(n);
        }
    }

    public String toString() {
        Object obj = RT.get(this.__clojureFnMap, "toString");
        return obj != null ? (String)((IFn)obj).invoke(this) : super.toString();
    }

    public Writer append(CharSequence charSequence) throws IOException {
        Object obj = RT.get(this.__clojureFnMap, "append");
        return obj != null ? (Writer)((IFn)obj).invoke(this, charSequence) : super.append(charSequence);
    }

    public void write(char[] cArray) throws IOException {
        Object obj = RT.get(this.__clojureFnMap, "write");
        if (obj != null) {
            ((IFn)obj).invoke(this, cArray);
        } else {
            super.write(cArray);
        }
    }

    public void write(String string, int off, int len) throws IOException {
        Object obj = RT.get(this.__clojureFnMap, "write");
        if (obj != null) {
            ((IFn)obj).invoke(this, string, Integer.valueOf(off), Integer.valueOf(len));
        } else {
            super.write(string, off, len);
        }
    }

    public int hashCode() {
        Object obj = RT.get(this.__clojureFnMap, "hashCode");
        // Any numeric result is accepted; for example, a Long 42 from the function is narrowed by
        // intValue to 42.
        return obj != null ? ((Number)((IFn)obj).invoke(this)).intValue() : super.hashCode();
    }

    public void close() {
        Object obj = RT.get(this.__clojureFnMap, "close");
        if (obj != null) {
            ((IFn)obj).invoke(this);
            return;
        }
        // Writer gives close no body to fall back on, so without a close entry the call is
        // refused.
        throw new UnsupportedOperationException("close");
    }

    public void write(char[] cArray, int off, int len) {
        Object obj = RT.get(this.__clojureFnMap, "write");
        if (obj != null) {
            ((IFn)obj).invoke(this, cArray, Integer.valueOf(off), Integer.valueOf(len));
            return;
        }
        // The range form of write has no inherited body, so it needs a write entry that handles
        // four arguments.
        throw new UnsupportedOperationException("write");
    }

    public void flush() {
        Object obj = RT.get(this.__clojureFnMap, "flush");
        if (obj != null) {
            ((IFn)obj).invoke(this);
            return;
        }
        throw new UnsupportedOperationException("flush");
    }
}
