// Stand-in for Minecraft's EntityType (intermediary class_1299); field_6131 is the armour stand.
package net.minecraft;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1531> field_6131 = new class_1299<>();
}
