/*
 * Counts down once per second for one arena on the main server thread, passing each value to the
 * arena and calling its end handler at zero. startCountdown schedules the repeating task and keeps
 * its id for cancel, and timeLeft reads a counter that ticks alongside it.
 */
package com.fenrovex.bowpunch.main;

import com.fenrovex.bowpunch.manager.Arena;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class Countdown {

    private final Plugin plugin;
    /**
     * Id of the task from the latest startCountdown; a second start overwrites it, so cancel only
     * stops the newest task.
     */
    private int countdownTimer;
    private final Arena arena;
    private int timeOnClock;

    public Countdown(Plugin plugin, Arena arena) {
        this.arena = arena;
        this.plugin = plugin;
        this.timeOnClock = 0;
    }
    
    /**
     * Seconds left on the most recent countdown. It stops at zero once the countdown ends.
     */
    public int timeLeft(){
        return timeOnClock;
    }

    public void startCountdown(final int time) {
        timeOnClock = time;
        // Zero delay and a 20-tick period run the first tick at once, then once per second. With
        // time 3 the arena sees countDown(3,3), (2,3), (1,3), (0,3), and endTimer on the fourth
        // run; stopping the task is left to cancel.
        countdownTimer = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
            int i = time;

            @Override
            public void run() {
                arena.countDown(i, time);

                if (i <= 0) {
                    arena.endTimer();
                    return;
                }
                i--;
                timeOnClock--;
            }
        }, 0L, 20L);
    }

    public void cancel() {
        Bukkit.getScheduler().cancelTask(countdownTimer);
    }

}
