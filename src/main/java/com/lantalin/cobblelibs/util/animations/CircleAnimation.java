/*
 * Places one armor stand per reward on a ring of radius 3 around a start point. Each stand then
 * circles the player, re-centred on the player every tick, and removes itself once getTicks()
 * reaches 160. start spreads the stands evenly and schedules onFinish 200 ticks later; the stands
 * share no state.
 */
package com.lantalin.cobblelibs.util.animations;

import com.lantalin.cobblelibs.util.scheduler.TickScheduler;

import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2379;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class CircleAnimation extends Animation {

    @Override
    public void start(class_3222 player, class_243 position, List<class_1799> rewards) {
        start(player, position, rewards, null);
    }

    public void start(class_3222 player, class_243 position, List<class_1799> rewards, Runnable onFinish) {
        this.player = player;
        this.position = position;
        this.rewards = rewards;

        class_3218 world = player.method_51469();
        class_243 centerPos = AnimationUtils.getPosition(player, position);

        int totalRewards = rewards.size();
        for (int i = 0; i < totalRewards; i++) {
            // Even spacing: 4 rewards sit at 0°, 90°, 180° and 270°. With no rewards the loop
            // never runs, and only the callback is scheduled.
            double angle = Math.toRadians((360.0 / totalRewards) * i);
            double x = centerPos.field_1352 + 3 * Math.cos(angle);
            double z = centerPos.field_1350 + 3 * Math.sin(angle);

            class_1799 reward = rewards.get(i);
            CircleEntity entity = new CircleEntity(world, x, centerPos.field_1351, z, reward, player, angle);
            world.method_8649(entity);
        }

        // Call finish callback after duration (200 ticks = 10s)
        TickScheduler.schedule(200, () -> {
            if (onFinish != null) onFinish.run();
        });
    }

    public static class CircleEntity extends CustomArmorStandEntity {
        private final class_3222 player;
        /**
         * Must match the 3 used in start, or the first tick moves each stand onto a different
         * ring.
         */
        private final double radius = 3.0;
        private final double initialAngle;

        public CircleEntity(class_3218 world, double x, double y, double z, class_1799 stack, class_3222 player, double initialAngle) {
            super(world, x, y, z);
            this.player = player;
            this.initialAngle = initialAngle;

            this.method_5673(class_1304.field_6173, stack);
            this.method_5648(true);
            this.method_5875(true);
            this.method_5684(true);
            this.method_6925(new class_2379(90.0f, 0.0f, 180.0f));
        }

        @Override
        public void method_5773() {
            super.method_5773();
            // Animate and remove if time is up or player is gone
            if (player == null || player.method_31481()) {
                this.method_5768();
                return;
            }
            // Re-read every tick, so the ring follows the player. When start got an explicit
            // position, the first tick moves the stands from that ring to one around the player.
            class_243 center = AnimationUtils.getPosition(player, null);
            // 4° per tick gives a full turn every 90 ticks, just under two turns before discard at
            // 160.
            double angle = initialAngle + Math.toRadians(this.getTicks() * 4);
            double x = center.field_1352 + radius * Math.cos(angle);
            double z = center.field_1350 + radius * Math.sin(angle);
            this.method_23327(x, center.field_1351, z); // follow the player's current height
            // Removed at tick 160, 40 ticks before the onFinish delay ends.
            if (this.getTicks() >= 8 * 20) {
                this.method_5768();
            }
        }
    }
}
