/*
 * Spawns one orbiting stand per reward, grouped into up to five rings, each 0.6 higher than the
 * last. start fills the rings in order, so earlier rewards land in lower, wider rings. It then
 * hands the shared DURATION and onFinish to TickScheduler. Each PyramidEntity works out its own
 * spot every tick from the center, its layer, slot, radius and angle. After tick 170 it draws in
 * toward the player, and it ends itself at DURATION.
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

/**
 * Pyramid formation animation where items form a layered pyramid around the player.
 * Items are arranged in layers, with each layer above having more items in a tighter formation.
 */
public class PyramidAnimation extends Animation {
    
    /**
     * Shared by the scheduled callback and by each stand's tick cap, so the two stay in step; the
     * last 30 ticks of it are the pull-in phase.
     */
    private static final int DURATION = 200;
    
    @Override
    public void start(class_3222 player, class_243 position, List<class_1799> rewards) {
        // Passes a null callback, which the scheduled task checks for before running it.
        start(player, position, rewards, null);
    }
    
    public void start(class_3222 player, class_243 position, List<class_1799> rewards, Runnable onFinish) {
        this.player = player;
        this.position = position;
        this.rewards = rewards;
        
        class_3218 world = player.method_51469();
        class_243 playerPos = AnimationUtils.getPosition(player, position);

        int index = 0;
        // Five rings hold 1+3+5+7+9 = 25 rewards. With 3 rewards, three rings are allowed, but
        // ring 0 takes one, ring 1 takes two of its three slots and ring 2 gets none.
        int numLayers = Math.min(5, rewards.size());
        
        // Create layers of the pyramid
        for (int layer = 0; layer < numLayers; layer++) {
            // Layer properties - higher layers have more items but a tighter spread
            int itemsInLayer = 1 + (layer * 2); // 1, 3, 5, 7, 9 items per layer
            double layerRadius = 2.5 - (layer * 0.5); // Smaller radius for higher layers
            double layerHeight = playerPos.field_1351 + (layer * 0.6); // Stack vertically
            
            for (int i = 0; i < itemsInLayer && index < rewards.size(); i++) {
                // Slots are spaced by the ring's full size even when the ring is cut short, e.g. a
                // ring of 3 puts its slots at 0, 2.09 and 4.19 radians.
                double angle = (Math.PI * 2) / itemsInLayer * i;
                class_1799 reward = rewards.get(index++);
                
                PyramidEntity entity = new PyramidEntity(
                    world, 
                    playerPos, 
                    reward, 
                    player, 
                    layer, 
                    i, 
                    itemsInLayer,
                    layerRadius, 
                    angle
                );
                
                world.method_8649(entity);
            }
        }
        
        // Notify when the animation ends
        TickScheduler.schedule(DURATION, () -> {
            if (onFinish != null) {
                onFinish.run();
            }
        });
    }
    
    public static class PyramidEntity extends CustomArmorStandEntity {
        private final class_3222 player;
        private final class_243 center;
        private final int layer;
        private final int index;
        private final int totalInLayer;
        private final double baseRadius;
        private final double baseAngle;
        private final double rotationDirection;
        /**
         * Running sum of the per-tick turns, so the angle keeps growing instead of snapping back
         * to baseAngle.
         */
        private double turned;
        private final ThreadLocalRandom random = ThreadLocalRandom.current();
        
        public PyramidEntity(class_3218 world, class_243 center, class_1799 stack, 
                           class_3222 player, int layer, int index, int totalInLayer,
                           double radius, double angle) {
            super(world, center.field_1352, center.field_1351, center.field_1350);
            this.player = player;
            this.center = center;
            this.layer = layer;
            this.index = index;
            this.totalInLayer = totalInLayer;
            this.baseRadius = radius;
            this.baseAngle = angle;
            // Fixed once per stand, so stands in the same ring may circle in opposite directions.
            this.rotationDirection = random.nextBoolean() ? 1 : -1;
            
            method_5673(class_1304.field_6173, stack);
            method_5648(true);
            method_5875(true);
            method_5684(true);
            method_6925(new class_2379(90f, 0f, 180f));
        }
        
        @Override
        public void method_5773() {
            super.method_5773();
            
            // Without a live player there is nothing to face or pull toward, so the stand calls
            // method_5768 and skips the rest of the tick.
            if (player == null || player.method_31481()) {
                method_5768();
                return;
            }
            
            // Calculate progress (0-1)
            double progress = Math.min(1.0, getTicks() / 20.0);
            
            // Random rotation speed each tick
            double rotationSpeed = 0.03 + (random.nextDouble(0.01, 0.05));
            // The speed is redrawn every tick and added to the turn the stand keeps.
            turned += rotationDirection * rotationSpeed;
            // Each tick adds 0.04 to 0.08 radians in the stand's set direction.
            double currentAngle = baseAngle + turned;
            
            // Pulsating effect
            double radiusPulse = baseRadius * (0.8 + 0.2 * Math.sin(getTicks() * 0.1 + index));
            
            // Vertical bobbing
            double yOffset = Math.sin(getTicks() * 0.15 + index) * 0.15;
            // Uses the same 0.6 spacing as start, so the stand stays at its ring's height; the
            // bobbing adds at most 0.15 either way.
            double baseY = center.field_1351 + (layer * 0.6);
            
            // Calculate new position
            double x = center.field_1352 + Math.cos(currentAngle) * radiusPulse;
            double y = baseY + yOffset;
            // radiusPulse ranges from 0.8 to 1.0 times baseRadius, e.g. 2.0 to 2.5 on ring 0, and
            // index offsets each stand's phase.
            double z = center.field_1350 + Math.sin(currentAngle) * radiusPulse;
            
            // Move to the new position
            method_23327(x, y, z);
            
            // Make items face the player
            float yaw = AnimationUtils.getYawToFacePlayer(player, method_19538());
            method_36456(yaw);
            
            // In the final ticks, pull toward player
            if (getTicks() > 170) {
                // Runs from 1/30 at tick 171 to 1.0 at tick 200. At tick 185 it is 0.5, so the
                // stand lands halfway between its orbit point and a spot 1.0 above the player's y.
                double finalPhase = (getTicks() - 170) / 30.0;
                double targetX = player.method_23317();
                double targetY = player.method_23318() + 1.0;
                double targetZ = player.method_23321();
                
                double newX = method_23317() + (targetX - method_23317()) * finalPhase;
                double newY = method_23318() + (targetY - method_23318()) * finalPhase;
                double newZ = method_23321() + (targetZ - method_23321()) * finalPhase;
                
                method_23327(newX, newY, newZ);
            }
            
            // Remove after animation
            if (getTicks() >= PyramidAnimation.DURATION) {
                // Uses the same 200 ticks as the delay handed to TickScheduler in start.
                method_5768();
            }
        }
    }
}
