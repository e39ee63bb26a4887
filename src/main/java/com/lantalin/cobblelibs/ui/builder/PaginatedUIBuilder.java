/*
 * Collects item stacks and, when opened, splits them into GooeyLibs pages through Paginator and
 * PageManager. Previous, page-indicator and next buttons go into the bottom row of every page, and
 * then the first page is opened. addItem and addAll only gather items; nothing is built until
 * open.
 */
package com.lantalin.cobblelibs.ui.builder;

import ca.landonjw.gooeylibs2.api.page.GooeyPage;

import com.lantalin.cobblelibs.ui.UI;
import com.lantalin.cobblelibs.ui.components.Buttons;
import com.lantalin.cobblelibs.ui.pagination.PageManager;
import com.lantalin.cobblelibs.ui.pagination.Paginator;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_3222;

public class PaginatedUIBuilder {
    private final int rows;
    private String title;
    private final List<class_1799> items = new ArrayList<>();

    // Content area: (rows-1) * 9 slots
    private final int contentSlotsStart = 0;
    private final int contentSlotsEnd;

    public PaginatedUIBuilder(int rows, String title) {
        // Rows are clamped to 1..6, so 0 becomes 1 and 8 becomes 6.
        this.rows = Math.max(1, Math.min(6, rows));
        this.title = (title == null ? "" : title);
        this.contentSlotsEnd = (rows * 9) - 10;
    }

    public static PaginatedUIBuilder create(int rows, String title) { return new PaginatedUIBuilder(rows, title); }

    public PaginatedUIBuilder addItem(class_1799 stack) {
        // Null stacks and null lists are ignored, so items never holds null.
        if (stack != null) items.add(stack);
        return this;
    }

    public PaginatedUIBuilder addAll(List<class_1799> stacks) {
        if (stacks != null) items.addAll(stacks);
        return this;
    }

    public void open(class_3222 player) {
        Paginator paginator = new Paginator(rows, items);
        PageManager manager = new PageManager(title, paginator, rows);
        List<GooeyPage> pages = manager.buildPages((pageIndex, template) -> {
            // Controles en la última fila
            template.set(rows*9 - 9, Buttons.prev(pageIndex, manager));
            template.set(rows*9 - 5, Buttons.pageIndicator(pageIndex, manager));
            template.set(rows*9 - 1, Buttons.next(pageIndex, manager));
        });
        // If buildPages returns no pages, open does nothing.
        if (!pages.isEmpty()) {
            // Abre la primera página.
            UI.open(player, pages.get(0));
        }
    }
}
