/*
 * Builds the GooeyButton instances used by paged chest menus: close, confirm and cancel buttons
 * that wrap an optional click callback, and previous, next and page-number buttons that read a
 * PageManager. Every display goes through named, which sets the text through method_57379 on the
 * result of method_7972 rather than on base itself. The paging buttons capture currentIndex when
 * they are built, so each page needs its own buttons for its own index; prev and next open the
 * neighbouring page from PageManager.getPage for the clicking player.
 */
package com.lantalin.cobblelibs.ui.components;

import ca.landonjw.gooeylibs2.api.UIManager;
import ca.landonjw.gooeylibs2.api.button.ButtonAction;
import ca.landonjw.gooeylibs2.api.button.GooeyButton;

import com.lantalin.cobblelibs.ui.pagination.PageManager;

import java.util.function.Consumer;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

public final class Buttons {

    private Buttons() {}

    private static class_1799 named(class_1799 base, class_2561 name) {
        class_1799 copy = base.method_7972();
        copy.method_57379(class_9334.field_50239, name);
        return copy;
    }

    /**
     * A null onClose becomes a no-op handler, so the button always has a click action; confirm and
     * cancel follow the same rule.
     */
    public static GooeyButton close(@Nullable Consumer<ButtonAction> onClose) {
        return GooeyButton.builder()
                .display(named(new class_1799(class_1802.field_8077), class_2561.method_43471("cobblelibs.button.close")))
                .onClick(onClose == null ? a -> {} : onClose::accept)
                .build();
    }

    public static GooeyButton confirm(@Nullable Consumer<ButtonAction> onConfirm) {
        return GooeyButton.builder()
                .display(named(new class_1799(class_1802.field_8687), class_2561.method_43471("cobblelibs.button.confirm")))
                .onClick(onConfirm == null ? a -> {} : onConfirm::accept)
                .build();
    }

    public static GooeyButton cancel(@Nullable Consumer<ButtonAction> onCancel) {
        return GooeyButton.builder()
                .display(named(new class_1799(class_1802.field_8725), class_2561.method_43471("cobblelibs.button.cancel")))
                .onClick(onCancel == null ? a -> {} : onCancel::accept)
                .build();
    }

    /**
     * Both numbers are floored at 1: index 0 of 3 pages shows 1 and 3, and a manager reporting 0
     * pages still shows a total of 1. Clicking does nothing.
     */
    public static GooeyButton pageIndicator(int currentIndex, PageManager manager) {
        int page = Math.max(1, currentIndex + 1);
        int total = Math.max(1, manager.totalPages());
        class_2561 label = class_2561.method_43469("cobblelibs.button.page", page, total);
        return GooeyButton.builder()
                .display(named(new class_1799(class_1802.field_8407), label))
                .onClick(a -> {})
                .build();
    }

    /**
     * Enabled only past the first page; index 0 gets the other icon, and its click returns before
     * any page opens.
     */
    public static GooeyButton prev(int currentIndex, PageManager manager) {
        boolean enabled = currentIndex > 0;
        class_1799 icon = new class_1799(enabled ? class_1802.field_8107 : class_1802.field_8298);
        class_2561 label = class_2561.method_43471("cobblelibs.button.prev");
        return GooeyButton.builder()
                .display(named(icon, label))
                .onClick(a -> {
                    if (!enabled) return;
                    UIManager.openUIForcefully(a.getPlayer(), manager.getPage(currentIndex - 1));
                })
                .build();
    }

    public static GooeyButton next(int currentIndex, PageManager manager) {
        // Enabled while a later page exists: with 3 pages, index 1 is enabled and opens index 2,
        // while index 2 is disabled.
        boolean enabled = currentIndex < (manager.totalPages() - 1);
        class_1799 icon = new class_1799(enabled ? class_1802.field_8107 : class_1802.field_8298);
        class_2561 label = class_2561.method_43471("cobblelibs.button.next");
        return GooeyButton.builder()
                .display(named(icon, label))
                .onClick(a -> {
                    if (!enabled) return;
                    UIManager.openUIForcefully(a.getPlayer(), manager.getPage(currentIndex + 1));
                })
                .build();
    }
}
