// Stand-in for Minecraft's PlayerEntity (intermediary class_1657).
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    protected class_1657(class_3218 world) {
        super(world);
    }
}
