/*
 * Factory helpers that turn an item stack into a GooeyLibs button. The two-argument form uses the
 * consumer as the click handler; a null action builds the button without setting any click
 * handler.
 */
package com.lantalin.cobblelibs.ui.builder;

import ca.landonjw.gooeylibs2.api.button.ButtonAction;
import ca.landonjw.gooeylibs2.api.button.GooeyButton;

import java.util.function.Consumer;

import net.minecraft.class_1799;

public final class QuickButtonBuilder {
    private QuickButtonBuilder() {}

    public static GooeyButton fromItem(class_1799 stack) {
        return GooeyButton.of(stack);
    }

    public static GooeyButton fromItem(class_1799 stack, Consumer<ButtonAction> action) {
        GooeyButton.Builder b = GooeyButton.builder().display(stack);
        if (action != null) b.onClick(action::accept);
        return b.build();
    }
}
