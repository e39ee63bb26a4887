// Stand-in for Minecraft's Item (intermediary class_1792); its id is the one it is registered under in class_7923.
package net.minecraft;

public class class_1792 {
    /** How a stack of this item reads: its registry id. */
    public String getName(class_1799 stack) {
        return String.valueOf(class_7923.field_41178.getId(this));
    }
}
