/*
 * Position and yaw helpers shared by the animations: a fallback from an explicit position to the
 * player's, yaw from one point toward another, and a point offset from the player at 1.35 above
 * its y.
 */
package com.lantalin.cobblelibs.util.animations;

import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3532;

public class AnimationUtils {
    public static class_243 getPosition(class_3222 player, class_243 position) {
        if (position != null) {
            return position;
        }
        return player.method_19538();
    }

    /**
     * Uses Minecraft's yaw convention, where 0 faces +Z. A player 1 block toward +Z gives atan2(1,
     * 0) = 90°, which minus 90 is 0; one block toward +X gives -90.
     */
    public static float getYawToFacePlayer(class_3222 player, class_243 entityPos) {
        class_243 playerPos = player.method_19538();
        double dx = playerPos.field_1352 - entityPos.field_1352;
        double dz = playerPos.field_1350 - entityPos.field_1350;
        return (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
    }

    /**
     * Same formula as getYawToFacePlayer, but between two arbitrary points.
     */
    public static float getYawToFace(class_243 from, class_243 to) {
        double dx = to.field_1352 - from.field_1352;
        double dz = to.field_1350 - from.field_1350;
        return (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
    }

    public static class_243 getRightHandPosition(class_3222 player) {
        float yaw = player.method_36454();
        float rad = (float) Math.toRadians(yaw);
        // Shifts 0.35 blocks to the player's right, square to the facing (-sin, cos) of the yaw.
        double offsetX = -class_3532.method_15362(rad) * 0.35;
        double offsetZ = -class_3532.method_15374(rad) * 0.35;
        double y = player.method_23318() + 1.35;
        return new class_243(player.method_23317() + offsetX, y, player.method_23321() + offsetZ);
    }
}
