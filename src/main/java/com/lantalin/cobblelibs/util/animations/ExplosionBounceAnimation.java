/*
 * Creates one ExplosionEntity per reward stack, all at the same animation point, and hands each to
 * world.method_8649; only their random launch velocities spread them apart. Each entity moves
 * itself in method_5773: GRAVITY lowers the velocity every call, hits on the floor bounce with
 * damping until the impact is slow, and then the item rests and ends itself 40 calls later. The
 * floor is read from the player's current position on every call. onFinish is scheduled
 * independently of the entities.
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

public class ExplosionBounceAnimation extends Animation {

    /**
     * Delay handed to TickScheduler for onFinish; the entities are not tied to it and end on their
     * own counts.
     */
    private static final int DURATION = 160;

    @Override
    public void start(class_3222 player, class_243 position, List<class_1799> rewards) {
        // Delegates with a null callback, so the scheduled task does nothing.
        this.start(player, position, rewards, null);
    }

    public void start(
            class_3222 player,
            class_243 position,
            List<class_1799> rewards,
            Runnable onFinish
    ) {
        this.player = player;
        this.position = position;
        this.rewards = rewards;

        class_3218 world = player.method_51469();

        class_243 center = AnimationUtils.getPosition(player, position);

        // An empty list creates no entities, yet onFinish is still scheduled.
        for (class_1799 reward : rewards) {
            ExplosionEntity entity =
                    new ExplosionEntity(world, center, reward, player);
            world.method_8649(entity);
        }

        TickScheduler.schedule(DURATION, () -> {
            if (onFinish != null) {
                onFinish.run();
            }
        });
    }

    public static class ExplosionEntity extends CustomArmorStandEntity {

        private final class_3222 player;

        private class_243 velocity;
        private boolean onGround = false;
        private int groundTicks = 0;

        private static final double GRAVITY = 0.05D;
        private static final double BOUNCE_DAMPING = 0.5D;

        private static final double ARMORSTAND_HEIGHT = 1.7;

        public ExplosionEntity(
                class_3218 world,
                class_243 startPos,
                class_1799 stack,
                class_3222 player
        ) {
            // Starts at the same offset (minus ARMORSTAND_HEIGHT, plus 0.2) that method_5773 uses
            // for groundY, so a center at 65.0 gives 63.5.
            super(world, startPos.field_1352, (startPos.field_1351 - ARMORSTAND_HEIGHT) + 0.2, startPos.field_1350);

            this.player = player;
            this.method_5673(class_1304.field_6173, stack);

            this.method_5648(true);
            this.method_5875(true);
            this.method_5684(true);
            this.method_6925(new class_2379(90F,0,180F));

            ThreadLocalRandom r = ThreadLocalRandom.current();
            // The side components fall in [-0.35, 0.35) and the second component in [0.6, 0.9), so
            // each item arcs away in its own direction.
            this.velocity = new class_243(
                    r.nextDouble(-0.35, 0.35),
                    r.nextDouble(0.6, 0.9),
                    r.nextDouble(-0.35, 0.35)
            );
        }

        @Override
        public void method_5773() {
            super.method_5773();

            if(player == null || player.method_31481()) {
                this.method_5768();
                return;
            }

            if (!onGround) {
                // GRAVITY is applied before moving, so a launch value of 0.7 already moves by 0.7
                // - 0.05 = 0.65 on the first step.
                velocity = velocity.method_1023(0, GRAVITY, 0);
                this.method_23327(
                        method_23317() + velocity.field_1352,
                        method_23318() + velocity.field_1351,
                        method_23321() + velocity.field_1350
                );

                double groundY = (player.method_23318() - ARMORSTAND_HEIGHT) + 0.2;
                if (method_23318() <= groundY) {

                    // The item bounces while the impact speed exceeds 0.2: -0.8 becomes +0.4 with
                    // the side speeds cut to 60%, while -0.18 makes it settle for good.
                    if (Math.abs(velocity.field_1351) > 0.2) {
                        velocity = new class_243(
                                velocity.field_1352 * 0.6,
                                -velocity.field_1351 * BOUNCE_DAMPING,
                                velocity.field_1350 * 0.6
                        );
                        // Snapping to groundY keeps the item from ending a step below the floor.
                        this.method_23327(method_23317(), groundY, method_23321());
                    } else {
                        onGround = true;
                        velocity = class_243.field_1353;
                        this.method_23327(method_23317(), groundY, method_23321());
                    }
                }

            } else {
                groundTicks++;
                if (groundTicks >= 40) {
                    this.method_5768();
                }
            }

            // Rotation keeps advancing by 10 per call even while the item rests.
            this.method_36456(this.method_36454() + 10f);
        }

    }

}
