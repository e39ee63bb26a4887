/*
 * Checks paging end to end: a PaginatedUIBuilder menu driven by UIManager.click, PageManager
 * building all pages up front or on demand from a Paginator, and how each paginator splits its
 * items. The click test reads the open page back from UIManager after each click, so every
 * assertPage call sees the page that click led to.
 */
package com.lantalin.cobblelibs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ca.landonjw.gooeylibs2.api.UIManager;
import ca.landonjw.gooeylibs2.api.button.Button;
import ca.landonjw.gooeylibs2.api.page.GooeyPage;
import ca.landonjw.gooeylibs2.api.template.types.ChestTemplate;

import com.lantalin.cobblelibs.ui.builder.PaginatedUIBuilder;
import com.lantalin.cobblelibs.ui.components.Buttons;
import com.lantalin.cobblelibs.ui.pagination.ButtonPaginator;
import com.lantalin.cobblelibs.ui.pagination.GenericPaginator;
import com.lantalin.cobblelibs.ui.pagination.PageManager;
import com.lantalin.cobblelibs.ui.pagination.Paginator;

import java.util.Collections;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_5250;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

class PaginationTest {
    /**
     * Twenty items in two rows: nine per page above a control row gives pages of 9, 9 and 2. Slot
     * 17 is next and slot 9 is previous.
     */
    @Test
    void paginatedMenuOpensOnTheFirstPageAndItsButtonsTurnThePages() {
        TestHost host = new TestHost("Steve");
        PaginatedUIBuilder menu = PaginatedUIBuilder.create(2, "Prizes");
        // Each stack's count is its position, so the count in slot 0 shows which item a page
        // starts with.
        for (int count = 1; count <= 20; count++) menu.addItem(new class_1799(class_1802.field_8407, count));
        menu.open(host.player);
        // field_8298 is expected in a control slot that has no page to turn to, and field_8107
        // where one exists.
        assertPage(host, 1, "Prizes", class_1802.field_8298, class_1802.field_8107);
        UIManager.click(host.player, 17);
        assertPage(host, 2, "Prizes", class_1802.field_8107, class_1802.field_8107);
        UIManager.click(host.player, 17);
        assertPage(host, 3, "Prizes", class_1802.field_8107, class_1802.field_8298);
        // Page 3 holds only items 19 and 20, so slot 2 stays empty.
        assertNull(UIManager.getOpenPage(host.player).getTemplate().get(2));
        // Next on the last page keeps page 3 open rather than wrapping to page 1.
        UIManager.click(host.player, 17);
        assertPage(host, 3, "Prizes", class_1802.field_8107, class_1802.field_8298);
        UIManager.click(host.player, 9);
        assertPage(host, 2, "Prizes", class_1802.field_8107, class_1802.field_8107);
    }

    /** Page n of 3 holds items 9(n-1)+1..., with prev, indicator and next in the bottom row. */
    private static void assertPage(TestHost host, int number, String title, class_1792 prev, class_1792 next) {
        GooeyPage page = UIManager.getOpenPage(host.player);
        ChestTemplate template = page.getTemplate();
        assertEquals(title, page.getTitle().getString());
        assertEquals(9 * (number - 1) + 1, template.get(0).getDisplay().getCount());
        assertEquals(prev, template.get(9).getDisplay().getItem());
        // Slot 13's name is translatable, with the 1-based page and the total as its args; the
        // total is fixed at 3 for the 20-item menu.
        assertEquals(List.of(number, 3), List.of(((class_5250) template.get(13).getDisplay().get(class_9334.field_50239)).getArgs()));
        assertEquals(next, template.get(17).getDisplay().getItem());
    }

    /**
     * The third argument is the page count and the fourth the rows (8 becomes 6 below); with 2
     * rows only the top row takes buttons, so 9 of the 12 supplied show.
     */
    @Test
    void pagesBuiltUpFrontAreTitledKeepTheBottomRowFreeAndClampIndexes() {
        PageManager manager = new PageManager("T", i -> Collections.nCopies(12, Buttons.close(null)), 2, 2);
        // The decorator sets slot 9, yet the asserts below find the bottom row empty on both
        // pages.
        List<GooeyPage> pages = manager.buildPages((i, template) -> template.set(9, Buttons.close(null)));
        assertEquals(2, manager.totalPages());
        assertEquals("T (1/2)", pages.get(0).getTitle().getString());
        assertEquals("T (2/2)", pages.get(1).getTitle().getString());
        long filled = IntStream.range(0, 18).filter(slot -> pages.get(1).getTemplate().get(slot) != null).count();
        assertEquals(9, filled);
        assertNull(pages.get(0).getTemplate().get(9));
        // Indexes clamp: -1 gives the first page and 7 the last of two.
        assertSame(pages.get(0), manager.getPage(-1));
        assertSame(pages.get(1), manager.getPage(7));
        // Six rows leave five for content, 45 slots, so 15 of the 60 buttons are dropped.
        ChestTemplate tall = new PageManager("Tall", i -> Collections.nCopies(60, Buttons.close(null)), 1, 8).getPage(0).getTemplate();
        assertEquals(6, tall.getRows());
        assertEquals(45, IntStream.range(0, 54).filter(slot -> tall.get(slot) != null).count());
    }

    @Test
    void paginatorModeBuildsOnDemandAndAlwaysHasAPage() {
        // Before buildPages there are no pages; both overloads then yield one page, even from an
        // empty list and null arguments.
        PageManager manager = new PageManager("T", new Paginator(2, List.of()), 2);
        assertThrows(IllegalStateException.class, () -> manager.getPage(0));
        assertEquals(0, manager.totalPages());
        assertEquals(1, manager.buildPages(null).size());
        assertEquals(1, manager.buildPages(i -> null, null).size());
    }

    @Test
    void paginatorsSplitIntoPages() {
        List<Button> buttons = Collections.nCopies(19, Buttons.close(null));
        // Three rows hold 18 buttons per page, so 19 make 2 pages, the second holding 1.
        ButtonPaginator byRows = new ButtonPaginator(3, buttons);
        assertEquals(2, byRows.getTotalPages());
        assertEquals(1, byRows.getPage(1).size());
        GenericPaginator<Integer> bySize = new GenericPaginator<>(4, List.of(1, 2, 3, 4, 5, 6, 7, 8, 9, 10));
        assertEquals(3, bySize.totalPages());
        assertEquals(List.of(List.of(1, 2, 3, 4), List.of(5, 6, 7, 8), List.of(9, 10)), bySize.pages());
        // Size 0 and a null list still give one empty page.
        assertEquals(List.of(List.of()), new GenericPaginator<>(0, null).pages());
        assertEquals(2, new Paginator(3, Collections.nCopies(19, new class_1799(class_1802.field_8407))).totalPages());
    }
}
