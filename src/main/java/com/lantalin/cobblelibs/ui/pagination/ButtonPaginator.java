package com.lantalin.cobblelibs.ui.pagination;

import ca.landonjw.gooeylibs2.api.button.Button;

import java.util.List;

/**
 * Splits buttons into pages that leave the bottom row free for controls.
 */
public class ButtonPaginator {
    private final int rows; // total GUI rows (including control row)
    private final List<Button> buttons; // items to paginate
    private final int pageSize; // usable content slots per page

    public ButtonPaginator(int rows, List<Button> buttons) {
        this.rows = rows;
        this.buttons = buttons;
        // E.g. rows = 6 gives 45 content slots; rows = 1 gives 0, which later divides by zero.
        this.pageSize = (rows - 1) * 9; // exclude bottom control row
    }

    public int getTotalPages() {
        // 46 buttons at 45 per page give 2; an empty list gives 0.
        return (int) Math.ceil((double) buttons.size() / pageSize);
    }

    public List<Button> getPage(int pageIndex) {
        int start = pageIndex * pageSize;
        int end = Math.min(start + pageSize, buttons.size());
        // Returns a live view of the backing list, not a copy; a start past the end throws.
        return buttons.subList(start, end);
    }

    public int getRows() {
        return rows;
    }

    public int getPageSize() {
        return pageSize;
    }
}
