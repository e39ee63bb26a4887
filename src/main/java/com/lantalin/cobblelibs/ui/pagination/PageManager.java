/*
 * Turns paged content into GooeyPage objects on chest templates whose bottom row is kept for
 * controls, and serves them by index. Given a Paginator, pages are built from its stacks only when
 * buildPages runs, with an optional per-page decoration. Given an IntFunction of buttons, all
 * pages are built in the constructor and buildPages just returns them. getPage reads the shared
 * pages list, so in Paginator mode buildPages must run first.
 */
package com.lantalin.cobblelibs.ui.pagination;

import ca.landonjw.gooeylibs2.api.button.GooeyButton;
import ca.landonjw.gooeylibs2.api.page.GooeyPage;
import ca.landonjw.gooeylibs2.api.template.types.ChestTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.IntFunction;

import net.minecraft.class_1799;
import net.minecraft.class_2561;

public class PageManager {
    private final String baseTitle; 
    private final Paginator paginator;
    private final int rows;
    private final List<GooeyPage> pages = new ArrayList<>();

    public PageManager(String baseTitle, Paginator paginator, int rows) {
        this.baseTitle = baseTitle == null ? "" : baseTitle;
        this.paginator = Objects.requireNonNull(paginator, "paginator");
        this.rows = Math.max(1, Math.min(6, rows));
    }

    /**
     * Calls dynamicPages once per index; a null list leaves that page's content empty, and buttons
     * past the content limit are dropped. Index 1 of 3 gets the title suffix (2/3).
     */
    public PageManager(String baseTitle, IntFunction<List<GooeyButton>> dynamicPages, int totalPages, int rows) {
        this.baseTitle = baseTitle == null ? "" : baseTitle;
        this.rows = Math.max(1, Math.min(6, rows));
        this.paginator = null;
        this.pages.clear();
        for (int pageIndex = 0; pageIndex < totalPages; pageIndex++) {
            ChestTemplate template = ChestTemplate.builder(this.rows).build();
            List<GooeyButton> buttons = dynamicPages.apply(pageIndex);
            if (buttons != null) {
                // Every slot but the bottom row: rows 4 give 27 and rows 1 give 0.
                int contentLimit = (this.rows * 9) - 9;
                for (int slot = 0; slot < Math.min(buttons.size(), contentLimit); slot++) {
                    template.set(slot, buttons.get(slot));
                }
            }
            GooeyPage page = GooeyPage.builder()
                    .title(class_2561.method_43470(baseTitle + " (" + (pageIndex + 1) + "/" + totalPages + ")"))
                    .template(template)
                    .build();
            pages.add(page);
        }
    }


    /**
     * In Paginator mode every page is titled with baseTitle alone; in the other mode decoration is
     * ignored.
     */
    public List<GooeyPage> buildPages(BiConsumer<Integer, ChestTemplate> decoration) {
        if (paginator != null) {
            return buildPages(i -> class_2561.method_43470(baseTitle), decoration);
        } else {
            return Collections.unmodifiableList(pages);
        }
    }

    public List<GooeyPage> buildPages(IntFunction<class_2561> titleFactory, BiConsumer<Integer, ChestTemplate> decoration) {
        if (paginator == null) {
            // pages were built up front by the dynamic constructor
            return Collections.unmodifiableList(pages);
        }
        // Clearing first makes each call replace the pages rather than add to them.
        pages.clear();
        List<List<class_1799>> rawPages = paginator.pages();
        for (int pageIndex = 0; pageIndex < rawPages.size(); pageIndex++) {
            ChestTemplate template = ChestTemplate.builder(rows).build();
            List<class_1799> content = rawPages.get(pageIndex);
            int contentLimit = (rows * 9) - 9;
            // Capped by this manager's rows, not the Paginator's, so stacks are dropped when the
            // Paginator was made with more rows.
            for (int slot = 0; slot < Math.min(content.size(), contentLimit); slot++) {
                class_1799 display = content.get(slot);
                if (display == null) continue;
                GooeyButton btn = GooeyButton.builder()
                        .display(display.method_7972())
                        .onClick(a -> {})
                        .build();
                template.set(slot, btn);
            }
            // Runs after the content is placed, so decoration may overwrite content slots.
            if (decoration != null) {
                decoration.accept(pageIndex, template);
            }
            GooeyPage page = GooeyPage.builder()
                    .title(titleFactory.apply(pageIndex))
                    .template(template)
                    .build();
            pages.add(page);
        }
        // A read-only view of the internal list, so a later buildPages call changes what earlier
        // callers hold.
        return Collections.unmodifiableList(pages);
    }

    public int totalPages() { return paginator != null ? paginator.totalPages() : pages.size(); }

    public GooeyPage getPage(int index) {
        if (pages.isEmpty()) {
            throw new IllegalStateException("Pages not built yet");
        }
        // Clamps out-of-range indexes: with 3 pages, 5 gives the last page and -1 gives the first.
        int clamped = Math.max(0, Math.min(index, pages.size() - 1));
        return pages.get(clamped);
    }
}
