/*
 * Hooks the library into the server lifecycle. Once the server has started it passes the server
 * instance to CobbleLibsServer.init, and at the end of every server tick it advances
 * TickScheduler, so scheduled work runs on server ticks.
 */
package com.lantalin.cobblelibs;

import com.lantalin.cobblelibs.util.CobbleLibsServer;
import com.lantalin.cobblelibs.util.scheduler.TickScheduler;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

public final class CobbleLibs implements ModInitializer {
    @Override
    public void onInitialize() {
        System.out.println("[CobbleLibs] Inicializado");
        // Cuando el servidor arranca
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            // Runs once per server start, so anything CobbleLibsServer offers is usable only after
            // this point.
            CobbleLibsServer.init(server);
            System.out.println("[CobbleLibs] Server hook listo");
        });

        // Dispara el scheduler tick-based
        ServerTickEvents.END_SERVER_TICK.register(server -> TickScheduler.tick());

    }

}
