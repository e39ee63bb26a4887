// Stand-in for Minecraft's Items (intermediary class_1802): the items this mod names; class_7923 registers them.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8077 = new class_1792(); // barrier
    public static final class_1792 field_8687 = new class_1792(); // emerald
    public static final class_1792 field_8725 = new class_1792(); // redstone
    public static final class_1792 field_8407 = new class_1792(); // paper
    public static final class_1792 field_8107 = new class_1792(); // arrow
    public static final class_1792 field_8298 = new class_1792(); // gray dye
    public static final class_1792 field_8871 = new class_1792(); // gray stained glass pane
    public static final class_1792 field_8581 = new class_1792(); // lime stained glass pane

    private class_1802() {}
}
