/*
 * Chooses one permission backend and answers a player's permission checks against it. The static
 * initializer calls setup, which records the first backend it finds in the shared PERMISSION_TYPE.
 * The probes also store the LuckPerms handle in luckPermsApi as a side effect. hasPermission and
 * hasPermissionAsync then switch on that state: the two LuckPerms kinds read the user's cached
 * permission data, the Fabric kind asks Permissions.require with default level 2, and the
 * remaining paths fall back to player.method_5687(2).
 */
package com.lantalin.cobblelibs.permissions;

import java.lang.reflect.Method;
import java.util.concurrent.CompletableFuture;

import me.lucko.fabric.api.permissions.v0.Permissions;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.model.user.User;
import net.luckperms.api.model.user.UserManager;
import net.minecraft.class_3222;

public class LPUser {


    /**
     * Null only until setup first runs; setup returns early once it is set, so the backend is
     * fixed for the life of the class.
     */
    private static Permission PERMISSION_TYPE;
    private static LuckPerms luckPermsApi;

    static {
        setup();
    }

    private enum Permission {
        LUCKPERMS,
        BUKKIT_PERMISSION_API,
        FABRIC_PERMISSIONS_API,
        NONE
    }

    /**
     * The order of the checks sets the priority: a LuckPerms service registered through Bukkit's
     * services manager wins over LuckPermsProvider, which wins over the mere presence of the
     * Fabric Permissions API class; NONE is chosen only when all three fail.
     */
    private static void setup() {
        if (PERMISSION_TYPE != null) return;
        if (haveBukkitPermissionApi()) {
            PERMISSION_TYPE = Permission.BUKKIT_PERMISSION_API;
        } else if (getLuckPermsApi() != null) {
            PERMISSION_TYPE = Permission.LUCKPERMS;
        } else if (haveFabricPermissionsApi()) {
            PERMISSION_TYPE = Permission.FABRIC_PERMISSIONS_API;
        } else {
            PERMISSION_TYPE = Permission.NONE;
        }
    }

    /**
     * Any Throwable from LuckPermsProvider.get, including a missing class, sends control to the
     * same reflective Bukkit lookup that haveBukkitPermissionApi uses; null is returned when there
     * is no registration or any reflective step fails.
     */
    private static LuckPerms getLuckPermsApi() {
        try {
            luckPermsApi = LuckPermsProvider.get();
            return luckPermsApi;
        } catch (Throwable ex) {
            // Fallback: intentar como servicio de Bukkit
            try {
                Class<?> bukkitClass = Class.forName("org.bukkit.Bukkit");
                Object servicesManager = bukkitClass.getMethod("getServicesManager").invoke(null);
                Method getRegistration = servicesManager.getClass().getMethod("getRegistration", Class.class);
                Object provider = getRegistration.invoke(servicesManager, LuckPerms.class);
                if (provider == null) return null;
                luckPermsApi = (LuckPerms) provider.getClass().getMethod("getProvider").invoke(provider);
                return luckPermsApi;
            } catch (Throwable e) {
                return null;
            }
        }
    }

    /**
     * Only checks that the class can be loaded; it does not ask whether any permission handler is
     * installed.
     */
    private static boolean haveFabricPermissionsApi() {
        try {
            Class.forName("me.lucko.fabric.api.permissions.v0.Permissions");
            return true;
        } catch (ClassNotFoundException ignored) {
            return false;
        }
    }

    /**
     * Checks if a {@link class_3222} has the specified permission node using LuckPerms or Fabric Permissions API.
     *
     * @param player     The player to check.
     * @param permission The permission node to check for.
     * @return {@code true} if the player has the permission node; {@code false} otherwise.
     */
    public static boolean hasPermission(class_3222 player, String permission) {
        // A null or empty node counts as no requirement, so the check passes without touching any
        // backend.
        if (permission == null || permission.isEmpty()) {
            return true; // Default behavior: grant permission if none specified
        }

        // Ensure the setup has been completed
        if (PERMISSION_TYPE == null) {
            setup();
        }

        switch (PERMISSION_TYPE) {
            case LUCKPERMS:
            case BUKKIT_PERMISSION_API:
                if (luckPermsApi == null) {
                    // Without a LuckPerms handle the check does not deny outright but uses the
                    // same method_5687(2) fallback as the other paths.
                    return player.method_5687(2);
                }

                UserManager userManager = luckPermsApi.getUserManager();
                User user = userManager.getUser(player.method_5667());
                if (user == null) {
                    // loadUser returns a CompletableFuture and join blocks the calling thread
                    // until LuckPerms has loaded the user, so a cache miss makes this synchronous
                    // check wait on that load.
                    user = userManager.loadUser(player.method_5667()).join(); // Load if not cached
                }

                return user != null && user.getCachedData()
                        .getPermissionData()
                        .checkPermission(permission)
                        .asBoolean();

            case FABRIC_PERMISSIONS_API:
                try {
                    // The 2 is the level Fabric Permissions API falls back to when no permission
                    // provider decides the node; the test runs against the source returned by
                    // method_5671.
                    return Permissions.require(permission, 2)
                            .test(player.method_5671());
                } catch (NoClassDefFoundError e) {
                    return player.method_5687(2);
                }

            default:
                return player.method_5687(2);
        }
    }

    /**
     * Checks if the Bukkit Permission API is available.
     *
     * @return {@code true} if the Bukkit Permission API is available; {@code false} otherwise.
     */
    private static boolean haveBukkitPermissionApi() {
        try {
            Class<?> bukkitClass = Class.forName("org.bukkit.Bukkit");
            Object servicesManager = bukkitClass.getMethod("getServicesManager").invoke(null);
            Method getRegistration = servicesManager.getClass().getMethod("getRegistration", Class.class);
            Object provider = getRegistration.invoke(servicesManager, LuckPerms.class);
            if (provider == null) {
                return false;
            }
            luckPermsApi = (LuckPerms) provider.getClass().getMethod("getProvider").invoke(provider);
            return luckPermsApi != null;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Asynchronously checks if a {@link class_3222} has the specified permission node.
     *
     * @param player     The player to check.
     * @param permission The permission node to check for.
     * @return A CompletableFuture that resolves to {@code true} if the player has the permission node; {@code false} otherwise.
     */
    public static CompletableFuture<Boolean> hasPermissionAsync(class_3222 player, String permission) {
        if (permission == null || permission.isEmpty()) {
            return CompletableFuture.completedFuture(true); // Default behavior: grant permission if none specified
        }

        // Unlike hasPermission this does not call setup; it relies on the static initializer
        // having already set PERMISSION_TYPE.
        switch (PERMISSION_TYPE) {
            case LUCKPERMS:
            case BUKKIT_PERMISSION_API:
                if (luckPermsApi == null) {
                    // Differs from the synchronous version: a missing LuckPerms handle resolves to
                    // false here instead of using method_5687(2).
                    return CompletableFuture.completedFuture(false);
                }

                UserManager userManager = luckPermsApi.getUserManager();
                // Always calls loadUser rather than checking getUser first; the permission test
                // runs in thenApply on whichever thread completes the load.
                return userManager.loadUser(player.method_5667())
                        .thenApply(user -> user != null && user.getCachedData()
                                .getPermissionData()
                                .checkPermission(permission)
                                .asBoolean());

            case FABRIC_PERMISSIONS_API:
                try {
                    return CompletableFuture.completedFuture(
                            Permissions.require(permission, 2).test(player.method_5671()));
                } catch (NoClassDefFoundError e) {
                    return CompletableFuture.completedFuture(player.method_5687(2));
                }

            default:
                return CompletableFuture.completedFuture(player.method_5687(2));
        }
    }
}
