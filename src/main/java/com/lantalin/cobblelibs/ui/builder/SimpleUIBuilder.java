/*
 * Builds a single-page chest UI. Buttons are staged in a map keyed by slot index, and build copies
 * every staged button into the ChestTemplate and wraps it in a GooeyPage titled with literal text.
 * setSlot always overwrites a slot, while fill and border only take slots that are still empty, so
 * the order of calls decides which button ends up in each slot.
 */
package com.lantalin.cobblelibs.ui.builder;

import ca.landonjw.gooeylibs2.api.button.GooeyButton;
import ca.landonjw.gooeylibs2.api.page.GooeyPage;
import ca.landonjw.gooeylibs2.api.template.types.ChestTemplate;

import com.lantalin.cobblelibs.ui.UI;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class SimpleUIBuilder {
    private final int rows;
    private String title;
    private final ChestTemplate template;
    private final Map<Integer, GooeyButton> buttons = new HashMap<>();

    private SimpleUIBuilder(int rows, String title) {
        this.rows = Math.max(1, Math.min(6, rows));
        this.title = (title == null ? "" : title);
        // The template is created once per builder, so repeated build calls write into the same
        // template and return pages that share it.
        this.template = ChestTemplate.builder(this.rows).build();
    }

    public static SimpleUIBuilder create(int rows, String title) {
        return new SimpleUIBuilder(rows, title);
    }

    public SimpleUIBuilder title(String title) {
        this.title = (title == null ? "" : title);
        return this;
    }

    public SimpleUIBuilder setSlot(int slot, GooeyButton button) {
        int max = rows * 9;
        if (slot < 0 || slot >= max) {
            throw new IndexOutOfBoundsException("slot=" + slot + " rows=" + rows);
        }
        this.buttons.put(slot, Objects.requireNonNull(button, "button"));
        return this;
    }

    public SimpleUIBuilder fill(class_1799 display) {
        // A single button, built from a copy of display (method_7972) with a no-op click handler,
        // is shared by every empty slot; display must be non-null because method_7972 is called on
        // it.
        GooeyButton btn = GooeyButton.builder().display(display.method_7972()).onClick(a -> {}).build();
        int max = rows * 9;
        for (int i = 0; i < max; i++) buttons.putIfAbsent(i, btn);
        return this;
    }

    public SimpleUIBuilder border(class_1799 display) {
        GooeyButton btn = GooeyButton.builder().display(display.method_7972()).onClick(a -> {}).build();
        int cols = 9;
        int max = rows * cols;
        // Top row
        for (int c = 0; c < cols; c++) buttons.putIfAbsent(c, btn);
        // Bottom row
        for (int c = 0; c < cols; c++) buttons.putIfAbsent(max - cols + c, btn);
        // Left/right sides
        for (int r = 0; r < rows; r++) {
            // For rows = 3, r = 1 gives slots 9 and 17, the first and last columns of the middle
            // row; with rows = 1 the top and bottom loops cover the same nine slots.
            int start = r * cols;
            buttons.putIfAbsent(start, btn);
            buttons.putIfAbsent(start + cols - 1, btn);
        }
        return this;
    }

    public GooeyPage build() {
        buttons.forEach(template::set);
        return GooeyPage.builder()
                .title(class_2561.method_43470(title))
                .template(template)
                .build();
    }

    public void open(class_3222 player) {
        UI.open(player, build());
    }
}
