/*
 * Counts down by one on each tick() call, then runs the task and returns true on every call where
 * the count has reached zero or below.
 */
package com.lantalin.cobblelibs.util.scheduler;

public class ScheduledTask {
    private int ticks;
    private final Runnable task;

    public ScheduledTask(int ticks, Runnable task) {
        this.ticks = ticks;
        this.task = task;
    }

    public boolean tick() {
        ticks--;
        if (ticks <= 0) {
            task.run();
            return true;
        }
        return false;
    }
}
