// Stand-in for the Bukkit API, which no registry here serves: only what quarino calls, with a plain
// stand-in of the server's scheduler: the synchronous forms run on one server thread at 20 ticks a
// second (delay and period in ticks), the asynchronous forms off that thread.
package org.bukkit.scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.plugin.Plugin;

/**
 * Runs the task on executors at 50 ms a tick. Bukkit rejects a plugin that is not enabled and
 * throws IllegalStateException when a runnable is scheduled twice. This version ignores the plugin
 * argument, and a second schedule replaces the task it tracks.
 */
public abstract class BukkitRunnable implements Runnable {
	private static final ThreadFactory daemons = runnable -> {
		Thread thread = new Thread(runnable);
		thread.setDaemon(true);
		return thread;
	};
	private static final ScheduledExecutorService serverThread = Executors.newSingleThreadScheduledExecutor(daemons);
	private static final ScheduledExecutorService asyncThreads = Executors.newScheduledThreadPool(4, daemons);
	private static final AtomicInteger taskIds = new AtomicInteger();
	private Task task;

	public boolean isCancelled() {
		return task().isCancelled();
	}

	public void cancel() {
		task().cancel();
	}

	public int getTaskId() {
		return task().getTaskId();
	}

	public BukkitTask runTask(Plugin plugin) {
		return schedule(serverThread, 0, -1);
	}

	public BukkitTask runTaskAsynchronously(Plugin plugin) {
		return schedule(asyncThreads, 0, -1);
	}

	public BukkitTask runTaskLater(Plugin plugin, long delay) {
		return schedule(serverThread, delay, -1);
	}

	public BukkitTask runTaskLaterAsynchronously(Plugin plugin, long delay) {
		return schedule(asyncThreads, delay, -1);
	}

	public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		return schedule(serverThread, delay, period);
	}

	public BukkitTask runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
		return schedule(asyncThreads, delay, period);
	}

	private synchronized Task task() {
		if (task == null)
			throw new IllegalStateException("Not scheduled yet");
		return task;
	}

	private synchronized BukkitTask schedule(ScheduledExecutorService executor, long delay, long period) {
		Future<?> future = period < 0 ? executor.schedule(this, delay * 50, TimeUnit.MILLISECONDS)
				: executor.scheduleAtFixedRate(this, delay * 50, Math.max(period, 1) * 50, TimeUnit.MILLISECONDS);
		return task = new Task(taskIds.incrementAndGet(), future);
	}

	private record Task(int getTaskId, Future<?> future) implements BukkitTask {
		public boolean isCancelled() {
			return future.isCancelled();
		}

		public void cancel() {
			future.cancel(false);
		}
	}
}
