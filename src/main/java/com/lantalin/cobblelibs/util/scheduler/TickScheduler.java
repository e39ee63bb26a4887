package com.lantalin.cobblelibs.util.scheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs tasks after a number of server ticks; CobbleLibs calls tick() at the end of every server tick.
 */
public final class TickScheduler {
    /**
     * tick() walks a snapshot of this list, so a task scheduled while it runs waits for a later tick.
     */
    private static final List<ScheduledTask> TASKS = new CopyOnWriteArrayList<>();

    private TickScheduler() {}

    /**
     * Both 0 and 1 run the task at the next tick.
     */
    public static void schedule(int ticks, Runnable task) {
        TASKS.add(new ScheduledTask(ticks, task));
    }

    public static void tick() {
        for (ScheduledTask task : TASKS) {
            if (task.tick()) TASKS.remove(task);
        }
    }
}
