// Stand-in for Bukkit's BukkitRunnable: a task the server runs once, later.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    public void runTaskLater(JavaPlugin plugin, long ticks){ Bukkit.getServer().runTaskLater(this, ticks); }
}
