/*
 * Implements a Bukkit BukkitRunnable whose methods are supplied at run time by a map of method
 * names to Clojure functions. Each override looks up its name. A hit calls the function with this
 * instance first, boxing long delays and periods through Numbers.num and casting the result back.
 * A miss defers to BukkitRunnable. run is the one method with nothing to defer to, so it throws
 * UnsupportedOperationException unless a run entry exists.
 */
package quarino.task.proxy$org.bukkit.scheduler;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.Numbers;
import clojure.lang.RT;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class BukkitRunnable$ff19274a
extends BukkitRunnable
implements IProxy {
    /**
     * Name-to-function table. It is volatile so that lookups on scheduler threads see a table set
     * on another thread.
     */
    private volatile IPersistentMap __clojureFnMap;

    public void __initClojureFnMappings(IPersistentMap iPersistentMap) {
        this.__clojureFnMap = iPersistentMap;
    }

    public void __updateClojureFnMappings(IPersistentMap iPersistentMap) {
        // Merges new entries over the current table. It needs __initClojureFnMappings to have run
        // first, because cons is called on the field.
        this.__clojureFnMap = (IPersistentMap)this.__clojureFnMap.cons(iPersistentMap);
    }

    public IPersistentMap __getClojureFnMappings() {
        return this.__clojureFnMap;
    }

    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
        Object obj = RT.get(this.__clojureFnMap, "runTaskTimerAsynchronously");
        // Both longs are boxed. For example, a delay of 20 and a period of 40 arrive as the third
        // and fourth arguments after this and plugin, and the result must be a BukkitTask.
        return obj != null ? (BukkitTask)((IFn)obj).invoke(this, plugin, Numbers.num(delay), Numbers.num(period)) : super.runTaskTimerAsynchronously(plugin, delay, period);
    }

    public int getTaskId() {
        Object obj = RT.get(this.__clojureFnMap, "getTaskId");
        // Any numeric return is accepted and narrowed with intValue.
        return obj != null ? ((Number)((IFn)obj).invoke(this)).intValue() : super.getTaskId();
    }

    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, long delay) {
        Object obj = RT.get(this.__clojureFnMap, "runTaskLaterAsynchronously");
        return obj != null ? (BukkitTask)((IFn)obj).invoke(this, plugin, Numbers.num(delay)) : super.runTaskLaterAsynchronously(plugin, delay);
    }

    public Object clone() throws CloneNotSupportedException {
        Object obj = RT.get(this.__clojureFnMap, "clone");
        return obj != null ? ((IFn)obj).invoke(this) : super.clone();
    }

    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        Object obj = RT.get(this.__clojureFnMap, "runTaskTimer");
        return obj != null ? (BukkitTask)((IFn)obj).invoke(this, plugin, Numbers.num(delay), Numbers.num(period)) : super.runTaskTimer(plugin, delay, period);
    }

    public boolean equals(Object object) {
        Object obj = RT.get(this.__clojureFnMap, "equals");
        return obj != null ? ((Boolean)((IFn)obj).invoke(this, object)).booleanValue() : super.equals(object);
    }

    public void cancel() {
        Object obj = RT.get(this.__clojureFnMap, "cancel");
        if (obj != null) {
            ((IFn)obj).invoke(this);
        } else {
            // Without a cancel entry, BukkitRunnable's own cancel handles this task.
            super.cancel();
        }
    }

    public boolean isCancelled() {
        Object obj = RT.get(this.__clojureFnMap, "isCancelled");
        return obj != null ? ((Boolean)((IFn)obj).invoke(this)).booleanValue() : super.isCancelled();
    }

    public String toString() {
        Object obj = RT.get(this.__clojureFnMap, "toString");
        return obj != null ? (String)((IFn)obj).invoke(this) : super.toString();
    }

    public BukkitTask runTask(Plugin plugin) {
        Object obj = RT.get(this.__clojureFnMap, "runTask");
        // The fallback schedules this object, so when the scheduler later calls run, it is handled
        // by the run entry below.
        return obj != null ? (BukkitTask)((IFn)obj).invoke(this, plugin) : super.runTask(plugin);
    }

    public BukkitTask runTaskLater(Plugin plugin, long delay) {
        Object obj = RT.get(this.__clojureFnMap, "runTaskLater");
        return obj != null ? (BukkitTask)((IFn)obj).invoke(this, plugin, Numbers.num(delay)) : super.runTaskLater(plugin, delay);
    }

    public BukkitTask runTaskAsynchronously(Plugin plugin) {
        Object obj = RT.get(this.__clojureFnMap, "runTaskAsynchronously");
        return obj != null ? (BukkitTask)((IFn)obj).invoke(this, plugin) : super.runTaskAsynchronously(plugin);
    }

    public int hashCode() {
        Object obj = RT.get(this.__clojureFnMap, "hashCode");
        return obj != null ? ((Number)((IFn)obj).invoke(this)).intValue() : super.hashCode();
    }

    public void run() {
        Object obj = RT.get(this.__clojureFnMap, "run");
        if (obj != null) {
            ((IFn)obj).invoke(this);
            return;
        }
        // Scheduling this object without a run entry makes the task throw when the scheduler
        // executes it.
        throw new UnsupportedOperationException("run");
    }
}
