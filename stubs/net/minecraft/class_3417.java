// Stand-in for Minecraft's SoundEvents (intermediary class_3417): the sound this mod names.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14982 = class_3414.method_47908(class_2960.method_60655("minecraft", "ui.button.click"));

    private class_3417() {}
}
