// Stand-in for the Bukkit API, which no registry here serves: only what quarino calls.
package org.bukkit.plugin;

public interface Plugin {
}
