/*
 * Makes BukkitRunnable proxies by evaluating Clojure in quarino.task and schedules them on a
 * Quarino that is never enabled. Timing is checked by sleeping, with one tick taken as 50 ms.
 */
package quarino;

import static org.junit.jupiter.api.Assertions.*;

import clojure.lang.IFn;
import clojure.lang.RT;

import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.scheduler.BukkitRunnable;
import org.junit.jupiter.api.Test;

// BukkitRunnable proxies as code evaluated in quarino.task makes them
class TaskTest {
	final AtomicInteger runs = new AtomicInteger();
	final Quarino plugin = new Quarino();

	BukkitRunnable counting() {
		IFn make = (IFn)RT.var("clojure.core", "load-string").invoke("""
			(ns quarino.task)
			(fn [runs] (proxy [org.bukkit.scheduler.BukkitRunnable] [] (run [] (.incrementAndGet runs))))
			""");
		BukkitRunnable task = (BukkitRunnable)make.invoke(runs);
		// Both load-string calls in quarino.task proxy the same class, so both yield this one
		// generated class name.
		assertSame(quarino.task.proxy$org.bukkit.scheduler.BukkitRunnable$ff19274a.class, task.getClass());
		return task;
	}

	@Test
	void laterRunsOnce() throws Exception {
		// 2 ticks are 100 ms, so a 400 ms wait leaves room for exactly one run.
		counting().runTaskLater(plugin, 2);
		Thread.sleep(400);
		assertEquals(1, runs.get());
	}

	@Test
	void timerRunsUntilCancelled() throws Exception {
		BukkitRunnable task = counting();
		// A period of 1 tick is 50 ms, so about six runs fit in 300 ms. After cancel and a 100 ms
		// settle, the count must then stay unchanged for another 200 ms.
		task.runTaskTimer(plugin, 0, 1);
		Thread.sleep(300);
		task.cancel();
		assertTrue(task.isCancelled());
		Thread.sleep(100);
		int ran = runs.get();
		assertTrue(ran > 1, "ran " + ran);
		Thread.sleep(200);
		assertEquals(ran, runs.get());
	}

	@Test
	void runWithoutFnIsUnsupported() {
		BukkitRunnable task = (BukkitRunnable)RT.var("clojure.core", "load-string")
				.invoke("(ns quarino.task) (proxy [org.bukkit.scheduler.BukkitRunnable] [])");
		// The proxy gives no run, and a proxy method without a fn throws
		// UnsupportedOperationException.
		assertThrows(UnsupportedOperationException.class, task::run);
	}
}
