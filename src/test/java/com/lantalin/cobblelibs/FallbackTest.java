/*
 * Checks what CobbleLibs does when no server has started and when LuckPerms is absent. A runSync
 * task given before any server starts is dropped for good. Permission checks, both the direct and
 * the async ones, then follow the player's operator level.
 */
package com.lantalin.cobblelibs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lantalin.cobblelibs.permissions.LPUser;
import com.lantalin.cobblelibs.util.CobbleLibsServer;
import com.mojang.authlib.GameProfile;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** Runs in a JVM of its own (see the pom): no LuckPerms is loaded and no server has started before. */
class FallbackTest {
    @Test
    void runSyncBeforeTheServerStartsIsDropped() {
        AtomicBoolean ran = new AtomicBoolean();
        // The task is given before any server exists, and later ticks of a started host still
        // never run it.
        CobbleLibsServer.runSync(() -> ran.set(true));
        new TestHost("Steve").tick(3);
        assertFalse(ran.get());
    }

    @Test
    void withoutLuckPermsTheOperatorLevelDecides() {
        class_3222 player = player();
        class_3222 operator = player();
        operator.setPermissionLevel(2);
        // The player's default level is refused, so the node itself is never consulted.
        assertFalse(LPUser.hasPermission(player, "kits.vip"));
        assertFalse(LPUser.hasPermissionAsync(player, "kits.vip").join());
        assertTrue(LPUser.hasPermission(operator, "kits.vip"));
        assertTrue(LPUser.hasPermissionAsync(operator, "kits.vip").join());
        // Raising the level afterwards changes the next answer, so the level is read on every
        // check.
        player.setPermissionLevel(2);
        assertTrue(LPUser.hasPermissionAsync(player, "kits.vip").join());
    }

    private static class_3222 player() {
        // Players built on an unstarted server, so this test starts no server of its own.
        return new class_3222(new MinecraftServer(), new class_3218(), new GameProfile(UUID.randomUUID(), "Alex"));
    }
}
