/*
 * Splits a copied list into fixed-size pages of any element type; later changes to the caller's
 * list are not seen.
 */
package com.lantalin.cobblelibs.ui.pagination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GenericPaginator<T> {
    private final int pageSize;
    private final List<T> items;

    public GenericPaginator(int pageSize, List<T> items) {
        // Floored at 1 so the divisions below cannot divide by zero.
        this.pageSize = Math.max(1, pageSize);
        this.items = items == null ? List.of() : List.copyOf(items);
    }

    public int pageSize() { return pageSize; }

    public int totalPages() {
        // Ceiling division: 10 items with pageSize 4 give 3 pages (4, 4, 2). No items give 0,
        // while pages still returns one empty page.
        return (items.size() + pageSize - 1) / pageSize;
    }

    public List<List<T>> pages() {
        if (items.isEmpty()) return List.of(List.of());
        List<List<T>> pages = new ArrayList<>();
        for (int i = 0; i < items.size(); i += pageSize) {
            int end = Math.min(items.size(), i + pageSize);
            pages.add(new ArrayList<>(items.subList(i, end)));
        }
        return Collections.unmodifiableList(pages);
    }
}
