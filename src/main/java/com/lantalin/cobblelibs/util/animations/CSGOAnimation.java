/*
 * Runs a spin in a three-row chest menu. A row of seven stacks scrolls left one slot per step
 * until a won reward reaches the centre, then the menu closes and onFinish runs. start draws the
 * frame and the first row and opens the page. animateSpin then drives the steps through
 * TickScheduler and writes each one into the same template the page was built from. currentItems
 * models the row and is shifted in place.
 */
package com.lantalin.cobblelibs.util.animations;

import ca.landonjw.gooeylibs2.api.UIManager;
import ca.landonjw.gooeylibs2.api.button.Button;
import ca.landonjw.gooeylibs2.api.button.GooeyButton;
import ca.landonjw.gooeylibs2.api.page.GooeyPage;
import ca.landonjw.gooeylibs2.api.template.types.ChestTemplate;

import com.lantalin.cobblelibs.util.scheduler.TickScheduler;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import net.minecraft.class_3417;

public final class CSGOAnimation {
    /**
     * The middle row without its edge columns. Index 3 is slot 13, which slots 4 and 22 in
     * fillGuiWithGlass mark from above and below.
     */
    private static final int[] SPIN_SLOTS = {10, 11, 12, 13, 14, 15, 16};
    private static final ThreadLocalRandom RANDOM = ThreadLocalRandom.current();

    private CSGOAnimation() {}

    public static void start(class_3222 player,
                             List<class_1799> showAllRewards,
                             List<class_1799> showRewards,
                             Runnable onFinish) {
        player.method_17356(class_3417.field_14982, player.method_5634(), 1.0F, 1.0F);

        ChestTemplate template = ChestTemplate.builder(3).build();
        fillGuiWithGlass(template);

        class_1799[] currentItems = new class_1799[SPIN_SLOTS.length];
        for (int i = 0; i < SPIN_SLOTS.length; i++) {
            // Cycles through showAllRewards to fill seven places: three rewards give A, B, C, A,
            // B, C, A. The list must be non-empty, or the modulo throws ArithmeticException.
            currentItems[i] = showAllRewards.get(i % showAllRewards.size());
            template.set(SPIN_SLOTS[i], button(currentItems[i]));
        }

        GooeyPage page = GooeyPage.builder()
                .template(template)
                .build();


        UIManager.closeUI(player);
        UIManager.openUIForcefully(player, page);
        animateSpin(player, template, currentItems, showAllRewards, showRewards, onFinish);
    }

    private static void animateSpin(class_3222 player,
                                    ChestTemplate template,
                                    class_1799[] currentItems,
                                    List<class_1799> allRewards,
                                    List<class_1799> wonRewards,
                                    Runnable onFinish) {
        int totalSteps = 50; // number of shifts
        int tickInterval = 2; // ticks between shifts

        // A one-element array lets the anonymous Runnable count steps, since captured locals must
        // be effectively final.
        final int[] step = {0};
        // An anonymous class rather than a lambda, so that run can reschedule itself as this.
        TickScheduler.schedule(0, new Runnable() {
            @Override public void run() {
                // When player.method_31481() is true, the spin ends here: the menu closes,
                // onFinish is not called and nothing is rescheduled.
                if (player.method_31481()) {
                    UIManager.closeUI(player);
                    return;
                }
                // The item added at the fourth shift from the end stops in slot 13 after the last one.
                shiftItemsLeft(currentItems, step[0] == totalSteps - 4 ? wonRewards : allRewards);
                for (int i = 0; i < SPIN_SLOTS.length; i++) {
                    template.set(SPIN_SLOTS[i], button(currentItems[i]));
                }
                step[0]++;
                // Step 49 is the last shift. step becomes 50, and the won item added at step 46
                // sits at index 3 when the menu closes.
                if (step[0] >= totalSteps) {
                    UIManager.closeUI(player);
                    if (onFinish != null) onFinish.run();
                    return;
                }
                TickScheduler.schedule(tickInterval, this);
            }
        });
    }

    private static void fillGuiWithGlass(ChestTemplate template) {
        class_1799 gray = new class_1799(class_1802.field_8871);
        class_1799 lime = new class_1799(class_1802.field_8581);
        for (int i = 0; i < 27; i++) {
            class_1799 glass = (i == 4 || i == 22) ? lime : gray;
            template.set(i, button(glass));
        }
    }

    /**
     * Moves every stack one place left and drops index 0. The list passed in must be non-empty,
     * since nextInt(0) throws IllegalArgumentException.
     */
    private static void shiftItemsLeft(class_1799[] current, List<class_1799> all) {
        for (int i = 0; i < current.length - 1; i++) {
            current[i] = current[i + 1];
        }
        // The new rightmost item is random from the given list.
        current[current.length - 1] = all.get(RANDOM.nextInt(all.size()));
    }

    private static Button button(class_1799 item) {
        return GooeyButton.builder()
                .display(item)
                .build();
    }
}
