/*
 * Covers the outer ring of a nine-column chest template with Placeholders.empty filler and leaves
 * inner slots alone; a null template is ignored.
 */
package com.lantalin.cobblelibs.ui.components;

import ca.landonjw.gooeylibs2.api.template.types.ChestTemplate;

public final class Decorators {

    private Decorators() {}


    public static void applyBorder(ChestTemplate template, int rows) {
        if (template == null) return;
        int width = 9;
        int slots = rows * width;
        for (int i = 0; i < slots; i++) {
            int r = i / width;
            int c = i % width;
            // With rows 3 this fills slots 0–8, 9, 17 and 18–26.
            if (r == 0 || r == rows - 1 || c == 0 || c == width - 1) {
                template.set(i, Placeholders.empty());
            }
        }
    }
}
