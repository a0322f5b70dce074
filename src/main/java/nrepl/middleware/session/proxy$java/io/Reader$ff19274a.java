/*
 * Implements a java.io.Reader whose behaviour comes from a runtime map of method names to Clojure
 * functions. Each overridden method looks up its name. A hit calls the function with this instance
 * plus the boxed arguments and converts the result. A miss falls back to Reader's method.
 * read(char[], int, int) and close have no inherited body, so a miss on either throws
 * UnsupportedOperationException.
 */
package nrepl.middleware.session.proxy$java.io;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.Numbers;
import clojure.lang.RT;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.CharBuffer;

public class Reader$ff19274a
extends Reader
implements IProxy {
    /**
     * Name-to-function table. It is volatile so each lookup sees the latest table published by any
     * thread.
     */
    private volatile IPersistentMap __clojureFnMap;

    public Reader$ff19274a(Object object) {
        super(object);
    }

    public Reader$ff19274a() {
    }

    public void __initClojureFnMappings(IPersistentMap iPersistentMap) {
        this.__clojureFnMap = iPersistentMap;
    }

    public void __updateClojureFnMappings(IPersistentMap iPersistentMap) {
        // Merges new entries over the current table. This requires __initClojureFnMappings to have
        // set a map first, since cons is called on the field.
        this.__clojureFnMap = (IPersistentMap)this.__clojureFnMap.cons(iPersistentMap);
    }

    public IPersistentMap __getClojureFnMappings() {
        return this.__clojureFnMap;
    }

    public Object clone() throws CloneNotSupportedException {
        Object obj = RT.get(this.__clojureFnMap, "clone");
        return obj != null ? ((IFn)obj).invoke(this) : super.clone();
    }

    public boolean equals(Object object) {
        Object obj = RT.get(this.__clojureFnMap, "equals");
        return obj != null ? ((Boolean)((IFn)obj).invoke(this, object)).booleanValue() : super.equals(object);
    }

    public boolean ready() throws IOException {
        Object obj = RT.get(this.__clojureFnMap, "ready");
        return obj != null ? ((Boolean)((IFn)obj).invoke(this)).booleanValue() : super.ready();
    }

    public boolean markSupported() {
        Object obj = RT.get(this.__clojureFnMap, "markSupported");
        return obj != null ? ((Boolean)((IFn)obj).invoke(this)).booleanValue() : super.markSupported();
    }

    public String toString() {
        Object obj = RT.get(this.__clojureFnMap, "toString");
        return obj != null ? (String)((IFn)obj).invoke(this) : super.toString();
    }

    public long transferTo(Writer writer) throws IOException {
        Object obj = RT.get(this.__clojureFnMap, "transferTo");
        // The Writer is passed through unchanged, and the function's numeric result is widened or
        // narrowed with longValue.
        return obj != null ? ((Number)((IFn)obj).invoke(this, writer)).longValue() : super.transferTo(writer);
    }

    public int read(char[] cArray) throws IOException {
        Object obj = RT.get(this.__clojureFnMap, "read");
        // Four read overloads share the read key. Both read(char[]) and read(CharBuffer) pass two
        // arguments, (this, buffer), so the function must tell them apart by the buffer's type.
        return obj != null ? ((Number)((IFn)obj).invoke(this, cArray)).intValue() : super.read(cArray);
    }

    public void reset() throws IOException {
        Object obj = RT.get(this.__clojureFnMap, "reset");
        if (obj != null) {
            ((IFn)obj).invoke(this);
        } else {
            super.reset();
        }
    }

    public void mark(int n) throws IOException {
        Object obj = RT.get(this.__clojureFnMap, "mark");
        // The read-ahead limit is boxed as an Integer before the call.
        if (obj != null) {
            ((IFn)obj).invoke(this, Integer.valueOf(n));
        } else {
            super.mark(n);
        }
    }

    public int read(CharBuffer charBuffer) throws IOException {
        Object obj = RT.get(this.__clojureFnMap, "read");
        return obj != null ? ((Number)((IFn)obj).invoke(this, charBuffer)).intValue() : super.read(charBuffer);
    }

    public long skip(long l) throws IOException {
        Object obj = RT.get(this.__clojureFnMap, "skip");
        // Numbers.num boxes the long count; for example, a function returning Long 10 makes skip
        // return 10L.
        return obj != null ? ((Number)((IFn)obj).invoke(this, Numbers.num(l))).longValue() : super.skip(l);
    }

    public int read() throws IOException {
        Object obj = RT.get(this.__clojureFnMap, "read");
        // The result goes through intValue, so the function must still return -1 at end of stream,
        // as Reader's contract expects.
        return obj != null ? ((Number)((IFn)obj).invoke(this)).intValue() : super.read();
    }

    public int hashCode() {
        Object obj = RT.get(this.__clojureFnMap, "hashCode");
        return obj != null ? ((Number)((IFn)obj).invoke(this)).intValue() : super.hashCode();
    }

    public void close() {
        Object obj = RT.get(this.__clojureFnMap, "close");
        if (obj != null) {
            ((IFn)obj).invoke(this);
            return;
        }
        // With no close entry there is no inherited body to call, so the call is refused.
        throw new UnsupportedOperationException("close");
    }

    public int read(char[] cArray, int off, int len) {
        Object obj = RT.get(this.__clojureFnMap, "read");
        if (obj != null) {
            // The function receives (this, buf, off, len) and must return the number of chars read
            // as a number.
            return ((Number)((IFn)obj).invoke(this, cArray, Integer.valueOf(off), Integer.valueOf(len))).intValue();
        }
        throw new UnsupportedOperationException("read");
    }
}
