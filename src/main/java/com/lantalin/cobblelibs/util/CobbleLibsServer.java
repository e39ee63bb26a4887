/*
 * Holds the server in a static field set by init. runSync passes tasks to server.execute and drops
 * them until init has run.
 */
package com.lantalin.cobblelibs.util;

import net.minecraft.server.MinecraftServer;

public final class CobbleLibsServer {
    private static MinecraftServer server;

    private CobbleLibsServer() {}

    public static void init(MinecraftServer srv) {
        server = srv;
    }

    public static void runSync(Runnable task) {
        if (server != null) {
            server.execute(task);
        }
    }

    public static MinecraftServer getServer() {
        return server;
    }
}
