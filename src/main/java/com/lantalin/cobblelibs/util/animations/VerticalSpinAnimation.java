/*
 * Creates one HelixEntity per reward and hands each to world.method_8649. Every entity recomputes
 * its absolute position on each call from its tick count, index and phase instead of adding up
 * motion. Items circle the point AnimationUtils.getPosition returns for the player, stacked upward
 * by index and split into two interleaved strands. Each ends itself at DURATION, the same delay
 * after which onFinish runs.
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

public class VerticalSpinAnimation extends Animation {

    /**
     * Used both as the scheduler delay and as each entity's lifetime, measured in its own tick
     * count.
     */
    private static final int DURATION = 180;

    @Override
    public void start(class_3222 player, class_243 position, List<class_1799> rewards) {
        this.start(player, position, rewards, null);
    }

    public void start(class_3222 player, class_243 position, List<class_1799> rewards, Runnable onFinish) {
        this.player = player;
        this.position = position;
        this.rewards = rewards;

        class_3218 world = player.method_51469();
        class_243 base = AnimationUtils.getPosition(player, position);

        int size = rewards.size();

        for (int i = 0; i < size; i++) {
            class_1799 reward = rewards.get(i);
            double phase = (i % 2 == 0) ? 0 : Math.PI; // двойная спираль

            HelixEntity entity = new HelixEntity(world, base.field_1352, base.field_1351, base.field_1350, reward, player, i, phase);
            world.method_8649(entity);
        }

        TickScheduler.schedule(DURATION, () -> {
            if (onFinish != null) {
                onFinish.run();
            }
        });
    }

    public static class HelixEntity extends CustomArmorStandEntity {

        private final class_3222 player;
        private final int index;
        private final double phase;

        private static final double RADIUS = 1.6;
        private static final double SPEED = 0.15;
        private static final double HEIGHT_STEP = 0.25;
        private static final double ARMORSTAND_HEIGHT = 1.7;

        public HelixEntity(class_3218 world, double x, double y, double z, class_1799 stack, class_3222 player, int index, double phase) {
            // This spawn point only lasts until the first method_5773 call, which overwrites the
            // position.
            super(world, x, (y- ARMORSTAND_HEIGHT) + 0.2, z);

            this.player = player;
            this.index = index;
            this.phase = phase;

            this.method_5673(class_1304.field_6173, stack);

            this.method_5648(true);
            this.method_5875(true);
            this.method_5684(true);
            this.method_6925(new class_2379(90F,0,180F));
        }

        @Override
        public void method_5773() {
            super.method_5773();

            if(player == null || player.method_31481()) {
                this.method_5768();
                return;
            }

            class_243 center = AnimationUtils.getPosition(player, null);

            // Angle in radians: at tick 10, index 1 with phase PI gives 1.5 + 0.4 + 3.14 = 5.04.
            double t = (this.getTicks() * SPEED) + (index * 0.4) + phase;
            // The radius grows linearly over the first 20 ticks and then stays at RADIUS; at tick
            // 5 it is 0.25 * 1.6 = 0.4.
            double appear = Math.min(1.0, this.getTicks() / 20.0);
            double radius = RADIUS * appear;
            // Offsetting the wave by index keeps neighbouring items out of step.
            double yOffset = Math.sin(this.getTicks() * 0.15 + index) * 0.2;

            double x = center.field_1352 + Math.cos(t) * radius;
            double z = center.field_1350 + Math.sin(t) * radius;
            // Each index sits HEIGHT_STEP higher, so index 4 is 1.0 above index 0, plus the wave
            // of up to 0.2 either way.
            double y = (center.field_1351 - ARMORSTAND_HEIGHT) + 0.2 + (index * HEIGHT_STEP) + yOffset;

            this.method_23327(x, y, z);
            this.method_36456(AnimationUtils.getYawToFacePlayer(player, this.method_19538()));

            if (this.getTicks() >= DURATION) {
                this.method_5768();
            }
        }
    }

}
