/*
 * Splits stacks into pages sized for a chest whose bottom row is reserved, and keeps its own copy
 * of the list.
 */
package com.lantalin.cobblelibs.ui.pagination;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;

public final class Paginator {
    public final int rows; 
    private final List<class_1799> items;

    public Paginator(int rows, List<class_1799> items) {
        this.rows = Math.max(1, Math.min(6, rows));
        this.items = items == null ? List.of() : new ArrayList<>(items);
    }

    public int pageSize() {
        // Rows 6 give 45 per page; rows 1 would give 0, so the result is floored at 1.
        return Math.max(1, (rows * 9) - 9);
    }

    public int totalPages() {
        int ps = pageSize();
        // Ceiling division: 100 items at 45 per page give 3.
        return (items.size() + ps - 1) / ps;
    }

    public List<List<class_1799>> pages() {
        List<List<class_1799>> pages = new ArrayList<>();
        int ps = pageSize();
        for (int start = 0; start < items.size(); start += ps) {
            int end = Math.min(items.size(), start + ps);
            pages.add(new ArrayList<>(items.subList(start, end)));
        }
        // Always returns at least one page, so an empty list yields one empty page.
        if (pages.isEmpty()) pages.add(new ArrayList<>());
        return pages;
    }
}
