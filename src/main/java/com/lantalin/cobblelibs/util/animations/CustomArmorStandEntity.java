/*
 * Shared base for the animation entities: a class_1531 subclass built from class_1299.field_6131
 * at a given point. It counts its own method_5773 calls in ticks so subclasses can derive motion
 * and lifetimes from getTicks(). Subclasses end themselves through method_5768, which here
 * forwards to method_31472.
 */
package com.lantalin.cobblelibs.util.animations;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1531;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3218;

public class CustomArmorStandEntity extends class_1531 {
    /**
     * Counts method_5773 calls and is incremented only after the superclass step. setTicks can
     * rewind or skip it, which shifts everything a subclass computes from getTicks().
     */
    private int ticks = 0;

    public CustomArmorStandEntity(class_3218 world, double x, double y, double z) {
        super(class_1299.field_6131, world);
        this.method_23327(x, y, z);
        this.method_5648(true);
        this.method_5875(true);
        this.method_5684(true);
    }

    public int getTicks() {
        return this.ticks;
    }

    public void setTicks(int ticks) {
        this.ticks = ticks;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        this.ticks++;
    }

    public boolean method_18397(class_1799 stack) {
        return false;
    }

    public boolean method_31746() {
        return false;
    }

    public class_1269 method_5664(class_1657 player, class_243 hitPos, class_1268 hand) {
        return class_1269.field_5814; // никакого взаимодействия
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        super.method_5673(slot, stack);
    }

    public void method_5768() {
        this.method_31472();
    }
}
