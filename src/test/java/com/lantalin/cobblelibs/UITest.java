/*
 * Exercises the UI helpers against a TestHost player: opening pages through UI, SimpleUIBuilder
 * layouts, the border and placeholder decorators and the standard buttons. Pages are read back
 * with UIManager.getOpenPage and clicks are played with UIManager.click. items turns a template
 * into an array of display items, null for empty slots, so whole layouts can be compared at once.
 */
package com.lantalin.cobblelibs;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ca.landonjw.gooeylibs2.api.UIManager;
import ca.landonjw.gooeylibs2.api.page.GooeyPage;
import ca.landonjw.gooeylibs2.api.template.types.ChestTemplate;

import com.lantalin.cobblelibs.ui.UI;
import com.lantalin.cobblelibs.ui.builder.QuickButtonBuilder;
import com.lantalin.cobblelibs.ui.builder.SimpleUIBuilder;
import com.lantalin.cobblelibs.ui.components.Buttons;
import com.lantalin.cobblelibs.ui.components.Decorators;
import com.lantalin.cobblelibs.ui.components.Placeholders;
import com.lantalin.cobblelibs.ui.pagination.PageManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_5250;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

class UITest {
    /**
     * JUnit creates a new instance for each test, so every test gets a fresh host.
     */
    private final TestHost host = new TestHost("Steve");

    @Test
    void openShowsThePageAndANullPlayerIsRefused() {
        // A null title is accepted here.
        GooeyPage page = SimpleUIBuilder.create(1, null).build();
        UI.open(host.player, page);
        assertSame(page, UIManager.getOpenPage(host.player));
        // open throws NullPointerException for a null player, while safeOpen reports it by
        // returning false.
        assertThrows(NullPointerException.class, () -> UI.open(null, page));
        assertFalse(UI.safeOpen(null, page));
        assertTrue(UI.safeOpen(host.player, SimpleUIBuilder.create(1, "Shop").build()));
        assertEquals("Shop", UIManager.getOpenPage(host.player).getTitle().getString());
        // toText(null) gives empty text rather than failing.
        assertEquals("", UI.toText(null).getString());
    }

    @Test
    void simpleBuilderPlacesSlotsBeforeBorderAndFillAndClicksRunTheirHandler() {
        List<String> clicks = new ArrayList<>();
        // Slot 9 is set before border and fill: it lies on the border ring yet keeps its button,
        // and fill covers only the slots still empty.
        SimpleUIBuilder builder = SimpleUIBuilder.create(3, "Shop")
                .setSlot(9, QuickButtonBuilder.fromItem(new class_1799(class_1802.field_8687), a -> clicks.add("buy")))
                .border(new class_1799(class_1802.field_8871))
                .fill(new class_1799(class_1802.field_8407));
        // 27 is one past the last slot of three rows.
        assertThrows(IndexOutOfBoundsException.class, () -> builder.setSlot(27, QuickButtonBuilder.fromItem(null)));
        builder.open(host.player);
        ChestTemplate template = UIManager.getOpenPage(host.player).getTemplate();
        class_1792 pane = class_1802.field_8871;
        class_1792 paper = class_1802.field_8407;
        assertArrayEquals(new class_1792[] {pane, pane, pane, pane, pane, pane, pane, pane, pane,
                class_1802.field_8687, paper, paper, paper, paper, paper, paper, paper, pane,
                pane, pane, pane, pane, pane, pane, pane, pane, pane}, items(template, 27));
        // A filler click in slot 10 records nothing; only slot 9's handler adds "buy".
        UIManager.click(host.player, 10);
        UIManager.click(host.player, 9);
        assertEquals(List.of("buy"), clicks);
    }

    @Test
    void decoratorsAndPlaceholdersPutEmptyPanesOnTheRing() {
        ChestTemplate template = ChestTemplate.builder(3).build();
        Decorators.applyBorder(template, 3);
        // Placeholders.fill with 13 fills that one slot, leaving 10 to 12 and 14 to 16 null, and
        // its name is empty text.
        Placeholders.fill(template, 13);
        class_1792 pane = class_1802.field_8871;
        assertArrayEquals(new class_1792[] {pane, pane, pane, pane, pane, pane, pane, pane, pane,
                pane, null, null, null, pane, null, null, null, pane,
                pane, pane, pane, pane, pane, pane, pane, pane, pane}, items(template, 27));
        assertEquals("", template.get(13).getDisplay().get(class_9334.field_50239).getString());
    }

    @Test
    void standardButtonsCarryTranslatedNamesAndRunTheGivenHandler() {
        List<String> clicks = new ArrayList<>();
        ChestTemplate template = ChestTemplate.builder(1).build();
        template.set(0, Buttons.close(a -> clicks.add("close " + a.getPlayer().method_7334().getName())));
        template.set(1, Buttons.confirm(a -> clicks.add("confirm")));
        template.set(2, Buttons.cancel(null));
        template.set(3, Buttons.pageIndicator(0, new PageManager("T", i -> List.of(), 3, 2)));
        UI.open(host.player, GooeyPage.builder().template(template).build());
        // Clicking all four records only close and confirm: cancel with a null handler and the
        // indicator do nothing on click.
        for (int slot = 0; slot < 4; slot++) UIManager.click(host.player, slot);
        assertEquals(List.of("close Steve", "confirm"), clicks);
        String[] names = new String[4];
        for (int slot = 0; slot < 4; slot++) names[slot] = template.get(slot).getDisplay().get(class_9334.field_50239).getString();
        // The names are translatable and read back as their keys.
        assertArrayEquals(new String[] {"cobblelibs.button.close", "cobblelibs.button.confirm", "cobblelibs.button.cancel",
                "cobblelibs.button.page"}, names);
        class_5250 page = (class_5250) template.get(3).getDisplay().get(class_9334.field_50239);
        // Index 0 of a 3-page manager is shown as page 1 of 3.
        assertArrayEquals(new Object[] {1, 3}, page.getArgs());
    }

    /**
     * Maps each slot to its display item, null when empty; slots must not exceed the template's
     * size, since get indexes the slot array directly.
     */
    static class_1792[] items(ChestTemplate template, int slots) {
        class_1792[] items = new class_1792[slots];
        for (int slot = 0; slot < slots; slot++) {
            items[slot] = template.get(slot) == null ? null : template.get(slot).getDisplay().getItem();
        }
        return items;
    }
}
