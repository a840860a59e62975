// Stand-in for the Bukkit API, not the real one: only what Timy calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    private long wait;
    private long period;
    private boolean cancelled;

    public void runTaskTimer(Plugin plugin, long delay, long period) {
        this.wait = delay;
        this.period = period;
        Bukkit.spigot().schedule(this);
    }

    public void cancel() {
        // Unchecked; Bukkit throws when not yet scheduled.
        cancelled = true;
    }

    // The server's part, once a tick: runs the task when it is due; false once it is cancelled
    public boolean tick() {
        if (!cancelled && wait-- <= 1) {
            run();
            wait = period;
        }
        return !cancelled;
    }
}
