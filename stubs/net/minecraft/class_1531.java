// Stand-in for Minecraft's ArmorStandEntity (intermediary class_1531).
package net.minecraft;

public class class_1531 extends class_1309 {
    public class_1531(class_1299<? extends class_1531> type, class_3218 world) {
        super(world);
    }

    // The arm pose only matters to a renderer, which the stand-in has none of.
    public void method_6925(class_2379 rotation) {
    }
}
