/*
 * Creates one MindPullEntity per reward at a random point on a ring around the animation center
 * and hands each to world.method_8649. Each entity steps through its Phase values in method_5773:
 * it climbs for its first 21 calls, hovers with a small bob, then homes in on a point by the
 * player's right hand and ends itself on arrival. Pulls are staggered by list position through
 * pullDelay. onFinish is scheduled from the reward count, not from the entities finishing.
 */
package com.lantalin.cobblelibs.util.animations;

import com.lantalin.cobblelibs.util.scheduler.TickScheduler;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2379;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class MindPullAnimation extends Animation {

    /**
     * Gap between the pull starts of consecutive items; the item at index i gets a pullDelay of i
     * * 12.
     */
    private static final int ITEM_DELAY = 12;
    private static final double ARMORSTAND_HEIGHT = 1.7;

    @Override
    public void start(class_3222 player, class_243 position, List<class_1799> rewards) {
        this.start(player, position, rewards, null);
    }

    public void start(class_3222 player, class_243 position, List<class_1799> rewards, Runnable onFinish) {
        this.player = player;
        this.position = position;
        this.rewards = rewards;

        class_3218 world = player.method_51469();
        class_243 center = AnimationUtils.getPosition(player, position);

        ThreadLocalRandom random = ThreadLocalRandom.current();

        int index = 0;
        for (class_1799 reward : rewards) {
            double angle = random.nextDouble(0, Math.PI * 2);
            double radius = random.nextDouble(1.8, 2.8);

            double x = center.field_1352 + Math.cos(angle) * radius;
            double z = center.field_1350 + Math.sin(angle) * radius;
            // Starts 0.8 below the center, with the usual ARMORSTAND_HEIGHT offset; RISING then
            // adds back 21 * 0.04 = 0.84.
            double y = center.field_1351 - 0.8 - ARMORSTAND_HEIGHT + 0.2;

            MindPullEntity entity = new MindPullEntity(world, new class_243(x, y, z), reward, player, index * ITEM_DELAY);
            world.method_8649(entity);
            index++;
        }

        // For 3 rewards this is 3 * 12 + 80 = 116, while the last item (index 2) starts pulling at
        // age 24 + 30 = 54.
        int totalDuration = (rewards.size() * ITEM_DELAY) + 80;

        TickScheduler.schedule(totalDuration, () -> {
            if (onFinish != null) {
                onFinish.run();
            }
        });
    }

    public static class MindPullEntity extends CustomArmorStandEntity {

        private final class_3222 player;
        private final int pullDelay;
        /**
         * Counted separately from ticks and incremented before the phase checks, so the first call
         * sees an age of 1.
         */
        private int age = 0;

        private Phase phase = Phase.RISING;
        private class_243 velocity = class_243.field_1353;

        private static final double RISE_SPEED = 0.04;


        private enum Phase {
            RISING,
            IDLE,
            PULLING
        }

        public MindPullEntity(class_3218 world, class_243 startPos, class_1799 stack, class_3222 player, int pullDelay) {
            super(world, startPos.field_1352, startPos.field_1351, startPos.field_1350);

            this.player = player;
            this.pullDelay = pullDelay;

            this.method_5673(class_1304.field_6173, stack);
            this.method_5648(true);
            this.method_5875(true);
            this.method_5684(true);
            this.method_6925(new class_2379(90F,0,180F));
        }

        @Override
        public void method_5773() {
            super.method_5773();
            age++;

            if(player == null || player.method_31481()) {
                this.method_5768();
                return;
            }

            switch (phase) {

                case RISING -> {
                    this.method_23327(method_23317(), method_23318() + RISE_SPEED, method_23321());

                    // Moves on the calls with age 1 through 21 and switches after the 21st move.
                    if (age > 20) {
                        phase = Phase.IDLE;
                    }
                }

                case IDLE -> {
                    double bob = Math.sin(age * 0.1) * 0.01;
                    this.method_23327(method_23317(), method_23318() + bob, method_23321());

                    // Index 0 hovers from age 22 until it switches at age 30; each later item
                    // waits 12 more calls.
                    if (age >= pullDelay + 30) {
                        phase = Phase.PULLING;
                    }
                }

                case PULLING -> {

                    class_243 handPos = AnimationUtils.getRightHandPosition(player);
                    // The target keeps the hand's side coordinates but sits 0.5 above the player's
                    // second coordinate. It is re-read on every call, so it follows the player.
                    double targetHeight = player.method_23318() + 0.5;
                    handPos = new class_243(handPos.field_1352, targetHeight, handPos.field_1350);

                    class_243 dir = handPos.method_1020(this.method_19538());
                    double distance = dir.method_1033();

                    if (distance < 0.3) {
                        this.method_5768();
                        return;
                    }

                    // The step is 35% of the remaining distance, capped at 0.45. At a distance of
                    // 2.0 it moves 0.45, and at 0.8 it moves 0.28, so it slows near the hand and
                    // never overshoots.
                    class_243 move = dir.method_1029().method_1021(Math.min(0.45, distance * 0.35));

                    this.method_23327(
                            method_23317() + move.field_1352,
                            method_23318() + move.field_1351,
                            method_23321() + move.field_1350
                    );

                    this.method_36456(AnimationUtils.getYawToFace(this.method_19538(), handPos));

                }
            }
        }



    }
}
