/*
 * Checks LPUser with LuckPerms loaded once for the class. Answers follow only the nodes granted to
 * the player's UUID, and an operator level gives nothing without the node. An empty or null node
 * is always allowed. Both the direct and the async checks are covered.
 */
package com.lantalin.cobblelibs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lantalin.cobblelibs.permissions.LPUser;

import me.lucko.luckperms.LuckPermsPlugin;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LPUserTest {
    private static LuckPermsPlugin luckPerms;

    @BeforeAll
    static void loadLuckPerms() throws ReflectiveOperationException {
        // Loading can fail by reflection, which fails the whole class before any test runs.
        luckPerms = LuckPermsPlugin.load();
    }

    @Test
    void luckPermsAnswersForTheNodesAPlayerHolds() {
        class_3222 player = new TestHost("Steve").player;
        // The node is granted by UUID to a player LuckPerms has not loaded yet.
        luckPerms.grant(player.method_5667(), "kits.vip");
        // Not yet cached by LuckPerms, so the check loads the user first.
        assertTrue(LPUser.hasPermission(player, "kits.vip"));
        assertFalse(LPUser.hasPermission(player, "kits.admin"));
        assertTrue(LPUser.hasPermissionAsync(player, "kits.vip").join());
        assertFalse(LPUser.hasPermissionAsync(player, "kits.admin").join());
        // An empty node is allowed without being looked up.
        assertTrue(LPUser.hasPermission(player, ""));
    }

    @Test
    void anOperatorWithoutTheNodeIsRefused() {
        class_3222 operator = new TestHost("Alex").player;
        operator.setPermissionLevel(4);
        // Level 4 gives nothing here: once LuckPerms is present, only the nodes decide.
        assertFalse(LPUser.hasPermission(operator, "kits.vip"));
        // A null node is allowed even for a player with no nodes.
        assertTrue(LPUser.hasPermissionAsync(operator, null).join());
    }
}
