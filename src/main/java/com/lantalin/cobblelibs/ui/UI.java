/*
 * Thin helpers for showing GooeyLibs pages. open rejects a null player or page and forces the page
 * open through UIManager, safeOpen turns any Throwable from that into false, and toText builds
 * literal text, mapping a null title to an empty string.
 */
package com.lantalin.cobblelibs.ui;

import ca.landonjw.gooeylibs2.api.UIManager;
import ca.landonjw.gooeylibs2.api.page.GooeyPage;

import java.util.Objects;

import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class UI {
    private UI() {}

    public static void open(class_3222 player, GooeyPage page) {
        Objects.requireNonNull(player, "player");
        Objects.requireNonNull(page, "page");
        UIManager.openUIForcefully(player, page);
    }

    /** Versión con manejo tolerante a errores. */
    public static boolean safeOpen(class_3222 player, GooeyPage page) {
        try { open(player, page); return true; } catch (Throwable t){
            return false; }
    }

    public static class_2561 toText(String title) {
        return class_2561.method_43470(title == null ? "" : title);
    }
}
