/*
 * Creates one AbsorbEntity per reward, hands it to world.method_8649, and schedules the optional
 * onFinish through TickScheduler after DURATION. After that, each entity moves itself in its tick
 * method. It orbits the centre captured at start, spirals inward and lets its bob fade as
 * getTicks() advances. The entities discard themselves at 95% of DURATION.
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

public class AbsorptionAnimation extends Animation {


    /**
     * 160 ticks; both the entities' progress and the onFinish delay are measured against it.
     */
    private static final int DURATION = 8 * 20;
    private static final double ARMORSTAND_HEIGHT = 1.7; // armor stand height used for vertical offset


    @Override
    public void start(class_3222 player, class_243 position, List<class_1799> rewards) {
        start(player, position, rewards, null);
    }

    public void start(class_3222 player, class_243 position, List<class_1799> rewards, Runnable onFinish) {
        this.player = player;
        this.position = position;
        this.rewards = rewards;

        class_3218 world = player.method_51469();
        class_243 center = AnimationUtils.getPosition(player, position);

        ThreadLocalRandom random = ThreadLocalRandom.current();

        for (class_1799 reward : rewards) {
            // For each reward: the angle lies anywhere on the circle, the radius is 1.0 to 2.5 and
            // the height 0.3 to 1.2 above the centre, with upper bounds excluded. A random sign
            // flip then mirrors the angle.
            double angle = random.nextDouble(0, 2 * Math.PI);
            double radius = random.nextDouble(1.0, 2.5);
            double height = random.nextDouble(0.3, 1.2);

            if (random.nextBoolean()) {
                angle = -angle;
            }

            AbsorbEntity entity = new AbsorbEntity(
                    world,
                    center,
                    reward,
                    player,
                    angle,
                    radius,
                    height
            );

            world.method_8649(entity);
        }

        // Call finish callback after duration
        TickScheduler.schedule(DURATION, () -> {
            if (onFinish != null) onFinish.run();
        });
    }

    public static class AbsorbEntity extends CustomArmorStandEntity {
        private final class_3222 player;
        private final class_243 center;
        private double angle;
        private double radius;
        private final double height;
        private final double initialRadius;
        private final double direction;
        private final double bobPhase;

        /**
         * Starts at the centre's x and z with the same base y the tick method uses, so the first
         * tick moves it out onto the orbit.
         */
        public AbsorbEntity(class_3218 world, class_243 center, class_1799 stack, class_3222 player, double angle, double radius, double height) {
            // Initial position above the center; the orbit position is updated in tick
            super(world,
                  center.field_1352,
                  center.field_1351 + height - ARMORSTAND_HEIGHT + 0.2,
                  center.field_1350);
            this.player = player;
            this.center = center;
            this.angle = angle;
            this.radius = radius;
            this.height = height;
            this.initialRadius = radius;
            // Turning direction and bob phase are picked once per stand.
            this.direction = ThreadLocalRandom.current().nextBoolean() ? 1 : -1;
            this.bobPhase = ThreadLocalRandom.current().nextDouble(0, Math.PI);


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
            int t = this.getTicks();
            double progress = Math.min(1.0, t / (double) DURATION);

            // Speed peaks mid-animation (sine over progress)
            double angularSpeed = 0.02 + Math.sin(progress * Math.PI) * 0.05;
            // Radians per tick: 0.02 at both ends and 0.07 at t = 80, where progress is 0.5.
            angle += direction * angularSpeed;

            // Spiral in
            radius = initialRadius * (1.0 - progress * 0.7);
            
            // Subtle floating bob effect
            double yOffset = Math.sin(t * 0.1 + bobPhase) * 0.15;

            
            // Movement
            double y = center.field_1351 + height - ARMORSTAND_HEIGHT + 0.2 + (yOffset * (1.0 - progress));
            // The radius shrinks to 30% of initialRadius at progress 1; for example, 2.0 becomes
            // 1.3 at t = 80. The bob is scaled by (1 - progress) so it dies out.
            double x = center.field_1352 + Math.cos(angle) * radius;
            double z = center.field_1350 + Math.sin(angle) * radius;
            this.method_23327(x, y, z);
            // The yaw follows the player's current position, while the orbit centre stays fixed at
            // the value taken in start.
            this.method_36456(AnimationUtils.getYawToFacePlayer(player, this.method_19538()));

            // Early discard if nearly finished
            if (progress >= 0.95) {
                // 0.95 × 160 = 152, so discarding happens when getTicks() reaches 152, with the
                // radius at 33.5% of its start.
                this.method_5768();
            }
        }
    }
}
