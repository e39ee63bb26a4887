// Stand-in for Minecraft's LivingEntity (intermediary class_1309): equipment slots.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);

    public class_1309(class_3218 world) {
        super(world);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    /**
     * A slot never filled gives null here, unlike Minecraft, which gives the empty stack.
     */
    public class_1799 getEquippedStack(class_1304 slot) {
        return equipment.get(slot);
    }
}
