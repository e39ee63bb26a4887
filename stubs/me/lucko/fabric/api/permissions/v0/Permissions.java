// Stand-in for fabric-permissions-api's Permissions: with no permission provider installed the real library
// answers the source's permission level, and so does this.
package me.lucko.fabric.api.permissions.v0;

import java.util.function.Predicate;

import net.minecraft.class_2168;

public final class Permissions {
    private Permissions() {}

    public static Predicate<class_2168> require(String permission, int defaultRequiredLevel) {
        return source -> source.method_9259(defaultRequiredLevel);
    }
}
