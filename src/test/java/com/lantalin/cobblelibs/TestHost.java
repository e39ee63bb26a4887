package com.lantalin.cobblelibs;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * The host's part in the tests: Fabric starts the mods once per JVM from fabric.mod.json, and each host is a started
 * stand-in server with one player (operator level 0) at the world's origin.
 */
final class TestHost {
    static {
        try {
            FabricLoaderImpl.initializeMods();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    final MinecraftServer server = new MinecraftServer();
    final class_3222 player;
    int ticks;

    TestHost(String playerName) {
        player = new class_3222(server, server.getOverworld(), new GameProfile(UUID.randomUUID(), playerName));
        server.start();
    }

    void tick(int times) {
        for (int i = 0; i < times; i++, ticks++) server.tick();
    }

    List<String> commands() {
        return server.method_3734().method_9235().getExecuted();
    }
}
