// Stand-in for the Bukkit API, which no registry here serves: only what quarino calls.
package org.bukkit.scheduler;

public interface BukkitTask {
	int getTaskId();

	boolean isCancelled();

	void cancel();
}
