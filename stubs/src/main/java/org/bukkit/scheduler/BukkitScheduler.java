// Bukkit API stand-in: sync tasks counted in ticks, 20 to a second; due tasks run in the order of their ids.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private static class Task {
        final Runnable runnable;
        final long period;
        long due;

        Task(Runnable runnable, long due, long period) {
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }
    }

    private final Map<Integer, Task> tasks = new TreeMap<>();
    private int lastId;
    private long tick;

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return scheduleSyncRepeatingTask(plugin, task, delay, 0);
    }

    /** A delay below one tick runs the task on the next tick; a period of 0 runs it once. */
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        // A period of 0 runs once here; Bukkit treats it as every tick.
        tasks.put(++lastId, new Task(task, tick + Math.max(1, delay), period));
        return lastId;
    }

    public void cancelTask(int id) { tasks.remove(id); }

    public void tick() {
        tick++;
        for (Integer id : new ArrayList<>(tasks.keySet())) {
            Task t = tasks.get(id);
            if (t == null || t.due > tick) {
                continue;
            }
            if (t.period > 0) {
                t.due += t.period;
            } else {
                cancelTask(id);
            }
            try {
                t.runnable.run();
            } catch (RuntimeException ex) {
                Bukkit.getServer().error("task " + id + " failed", ex);
            }
        }
    }
}
