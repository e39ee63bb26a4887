/*
 * Checks that starting a TestHost hands its server to CobbleLibsServer and that the server's ticks
 * drive TickScheduler. Tasks run once, on their tick, and a task scheduled inside another task
 * waits for a later tick. runSync runs its task on the next tick, not at once.
 */
package com.lantalin.cobblelibs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lantalin.cobblelibs.util.CobbleLibsServer;
import com.lantalin.cobblelibs.util.scheduler.TickScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;

class CobbleLibsTest {
    @Test
    void startedServerIsHandedOverAndItsTicksDriveTheScheduler() {
        TestHost host = new TestHost("Steve");
        assertSame(host.server, CobbleLibsServer.getServer());
        AtomicBoolean ran = new AtomicBoolean();
        // A delay of 1 runs the task after one tick.
        TickScheduler.schedule(1, () -> ran.set(true));
        host.tick(1);
        assertTrue(ran.get());
    }

    @Test
    void tasksRunOnceOnTheirTickAndOneScheduledFromATaskWaitsForALaterTick() {
        TestHost host = new TestHost("Steve");
        List<String> ran = new ArrayList<>();
        TickScheduler.schedule(3, () -> {
            ran.add("3");
            TickScheduler.schedule(0, () -> ran.add("inner"));
        });
        TickScheduler.schedule(0, () -> ran.add("0"));
        TickScheduler.schedule(1, () -> ran.add("1"));
        // After two ticks both the delay-0 and the delay-1 tasks have run, each only once, and the
        // delay-3 task has not.
        host.tick(2);
        assertEquals(List.of("0", "1"), ran);
        // On tick 3 the outer task runs and schedules the inner one. The inner task cannot run in
        // that same pass.
        host.tick(1);
        assertEquals(List.of("0", "1", "3"), ran);
        // The inner task, with delay 0, runs on a later tick within these five and only once.
        host.tick(5);
        assertEquals(List.of("0", "1", "3", "inner"), ran);
    }

    @Test
    void runSyncRunsOnTheServersNextTick() {
        TestHost host = new TestHost("Steve");
        AtomicBoolean ran = new AtomicBoolean();
        CobbleLibsServer.runSync(() -> ran.set(true));
        // The task does not run inside the call. It waits for the server's next tick.
        assertFalse(ran.get());
        host.tick(1);
        assertTrue(ran.get());
    }
}
