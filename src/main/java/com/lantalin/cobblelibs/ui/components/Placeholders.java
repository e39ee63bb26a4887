/*
 * Makes filler buttons and writes them into chosen template slots. Each call to empty builds a new
 * stack and button with no click action, so no two slots share one.
 */
package com.lantalin.cobblelibs.ui.components;

import ca.landonjw.gooeylibs2.api.button.GooeyButton;
import ca.landonjw.gooeylibs2.api.template.types.ChestTemplate;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_9334;

public final class Placeholders {

    private Placeholders() {}

    /**
     * Unlike Buttons.named, this calls method_57379 on base itself and returns that same instance.
     */
    private static class_1799 named(class_1799 base, String name) {
        base.method_57379(class_9334.field_50239, class_2561.method_43470(name));
        return base;
    }

    public static GooeyButton empty() {
        return GooeyButton.builder()
                .display(named(new class_1799(class_1802.field_8871), ""))
                .build();
    }

    public static void fill(ChestTemplate template, int... slots) {
        // A null template or a null slots array is a no-op.
        if (template == null || slots == null) return;
        for (int s : slots) {
            template.set(s, empty());
        }
    }
}
