/*
 * Tests the animations by driving them on a TestHost, one tick at a time. The case-opening test
 * watches the menu's middle row scroll and then close on the prize. The parameterized test runs
 * each world animation with two rewards and finds one stand per reward, holding that reward. It
 * then runs the animation's own movement check and the finish after its duration. The movement
 * checks measure each stand's x and z from the world origin, which is where the tests' numbers
 * place the player.
 */
package com.lantalin.cobblelibs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.params.provider.Arguments.arguments;

import ca.landonjw.gooeylibs2.api.UIManager;
import ca.landonjw.gooeylibs2.api.template.types.ChestTemplate;

import com.lantalin.cobblelibs.util.animations.AbsorptionAnimation;
import com.lantalin.cobblelibs.util.animations.CSGOAnimation;
import com.lantalin.cobblelibs.util.animations.CircleAnimation;
import com.lantalin.cobblelibs.util.animations.CustomArmorStandEntity;
import com.lantalin.cobblelibs.util.animations.ExplosionBounceAnimation;
import com.lantalin.cobblelibs.util.animations.MindPullAnimation;
import com.lantalin.cobblelibs.util.animations.PyramidAnimation;
import com.lantalin.cobblelibs.util.animations.VerticalSpinAnimation;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import net.minecraft.class_3417;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

class AnimationsTest {
    /**
     * Tolerance for the double comparisons of stand positions, which come out of trigonometry and
     * are not exact.
     */
    private static final double EPSILON = 1e-9;

    @Test
    void caseOpeningSpinShiftsTheMiddleRowEveryTwoTicksThenClosesAndFinishesOnThePrize() {
        TestHost host = new TestHost("Steve");
        // The counts 1 to 9 make every reward differ from its neighbours, so a shift of the row by
        // one slot shows up in the comparison.
        List<class_1799> rewards = IntStream.rangeClosed(1, 9).mapToObj(n -> new class_1799(class_1802.field_8687, n)).toList();
        AtomicInteger finished = new AtomicInteger();
        class_1799 prize = new class_1799(class_1802.field_8407);
        // One prize list and a callback that counts how many times the animation reports that it
        // has finished.
        CSGOAnimation.start(host.player, rewards, List.of(prize), finished::incrementAndGet);
        assertTrue(host.player.getSounds().contains(class_3417.field_14982));
        ChestTemplate template = UIManager.getOpenPage(host.player).getTemplate();
        assertEquals(3, template.getRows());
        // The row starts as the first seven rewards, indices 0 to 6, in slots 10 to 16.
        assertEquals(rewards.subList(0, 7), middleRow(template));
        host.tick(1);
        List<class_1799> shifted = middleRow(template);
        // After tick 1 the row has moved left by one. Only the first six slots are compared,
        // because the item that enters at the right end is not fixed here.
        assertEquals(rewards.subList(1, 7), shifted.subList(0, 6));
        host.tick(1);
        // Tick 2 leaves the row as it was, so the row moves only on odd ticks: 1, 3, 5 and so on.
        assertEquals(shifted, middleRow(template));
        host.tick(1);
        assertEquals(shifted.subList(1, 7), middleRow(template).subList(0, 6));
        // 3 + 95 = 98 ticks: the animation has not finished and the same menu is still open.
        host.tick(95);
        assertEquals(0, finished.get());
        assertSame(template, UIManager.getOpenPage(host.player).getTemplate());
        // Tick 99 finishes the animation once, closes the page and leaves the prize object itself
        // in slot 13, the centre of slots 10 to 16.
        host.tick(1);
        assertEquals(1, finished.get());
        assertNull(UIManager.getOpenPage(host.player));
        assertSame(prize, template.get(13).getDisplay());
    }

    /**
     * Reads the displays of slots 10 to 16, seven slots of the middle row of a three-row chest.
     */
    private static List<class_1799> middleRow(ChestTemplate template) {
        return IntStream.rangeClosed(10, 16).mapToObj(slot -> template.get(slot).getDisplay()).toList();
    }

    /**
     * Gives a single shape to the animation starters, which all pass null as their second
     * argument.
     */
    interface Starter {
        void start(class_3222 player, List<class_1799> rewards, Runnable onFinish);
    }

    /**
     * Each case holds a name, a starter, a duration in ticks and a movement check. The check
     * advances the host itself, so the test later ticks only what remains.
     */
    static Stream<Arguments> worldAnimations() {
        return Stream.of(
                arguments("circle", (Starter) (p, r, f) -> new CircleAnimation().start(p, null, r, f), 200,
                        (BiConsumer<TestHost, List<CustomArmorStandEntity>>) (host, stands) -> {
                            // Four degrees a tick on a circle of 3 around the player, the second stand opposite.
                            host.tick(1);
                            // After 1 tick the first stand is 4 degrees round, x = 3·cos 4° ≈
                            // 2.9927. The second stand, 180 degrees further on, has z = 3·sin 184°
                            // ≈ -0.2093.
                            assertEquals(3 * Math.cos(Math.toRadians(4)), stands.get(0).method_23317(), EPSILON);
                            assertEquals(3 * Math.sin(Math.toRadians(184)), stands.get(1).method_23321(), EPSILON);
                        }),
                arguments("absorption", (Starter) (p, r, f) -> new AbsorptionAnimation().start(p, null, r, f), 160,
                        (BiConsumer<TestHost, List<CustomArmorStandEntity>>) (host, stands) -> {
                            // Spirals in: at tick 100 the radius of at most 2.5 has shrunk to 56.25% of its start.
                            host.tick(1);
                            // Tick 1 plus 99 steady ticks reaches tick 100. At that point no stand
                            // may be further out than 2.5 × 0.5625 = 1.40625.
                            assertOrbitsSteadily(host, stands, 99, 0.017);
                            stands.forEach(stand -> assertTrue(horizontalDistance(stand) <= 2.5 * 0.5625 + EPSILON));
                            // 100 + 52 = 152 ticks: method_31481 is already true on every stand,
                            // eight ticks before the 160-tick finish.
                            host.tick(52);
                            stands.forEach(stand -> assertTrue(stand.method_31481()));
                        }),
                arguments("explosion bounce", (Starter) (p, r, f) -> new ExplosionBounceAnimation().start(p, null, r, f), 160,
                        (BiConsumer<TestHost, List<CustomArmorStandEntity>>) (host, stands) -> {
                            // Launched upward from 1.5 below the player, then rests on that floor.
                            host.tick(1);
                            // After one tick every stand is above -1.0, so it has gone up from its
                            // start at -1.5. method_36454 reads 10 on every stand.
                            stands.forEach(stand -> assertTrue(stand.method_23318() > -1.5 + 0.5));
                            stands.forEach(stand -> assertEquals(10f, stand.method_36454()));
                            // 1 + 79 = 80 ticks: every stand sits exactly on y = -1.5.
                            host.tick(79);
                            stands.forEach(stand -> assertEquals(-1.5, stand.method_23318(), EPSILON));
                        }),
                arguments("mind pull", (Starter) (p, r, f) -> new MindPullAnimation().start(p, null, r, f), 2 * 12 + 80,
                        (BiConsumer<TestHost, List<CustomArmorStandEntity>>) (host, stands) -> {
                            // Rises 0.04 a tick for 21 ticks from 2.3 below the player, then reaches the hand.
                            host.tick(21);
                            // After 21 ticks the height is -2.3 + 21 × 0.04 = -1.46.
                            stands.forEach(stand -> assertEquals(-2.3 + 21 * 0.04, stand.method_23318(), EPSILON));
                            // 21 + 70 = 91 ticks, before the 104-tick finish: every stand already
                            // reports method_31481 as true.
                            host.tick(70);
                            stands.forEach(stand -> assertTrue(stand.method_31481()));
                        }),
                arguments("pyramid", (Starter) (p, r, f) -> new PyramidAnimation().start(p, null, r, f), 200,
                        (BiConsumer<TestHost, List<CustomArmorStandEntity>>) (host, stands) -> {
                            // One stand a layer here: radius 2.5 then 2.0 pulsing, layers 0.6 apart, bobbing.
                            host.tick(1);
                            // At tick 1, pulse = 0.8 + 0.2·sin 0.1 ≈ 0.81997. This gives radii of
                            // about 2.0499 for the first stand and 1.6399 for the second.
                            double pulse = 0.8 + 0.2 * Math.sin(0.1);
                            assertEquals(2.5 * pulse, horizontalDistance(stands.get(0)), EPSILON);
                            assertEquals(2.0 * pulse, horizontalDistance(stands.get(1)), EPSILON);
                            // The second stand's height is 0.6 + 0.15·sin 0.15 ≈ 0.6224.
                            assertEquals(0.6 + Math.sin(0.15) * 0.15, stands.get(1).method_23318(), EPSILON);
                            // Until the final pull after tick 170.
                            assertOrbitsSteadily(host, stands, 169, 0.0225);
                        }),
                arguments("vertical spin", (Starter) (p, r, f) -> new VerticalSpinAnimation().start(p, null, r, f), 180,
                        (BiConsumer<TestHost, List<CustomArmorStandEntity>>) (host, stands) -> {
                            // The radius grows to 1.6 over 20 ticks; each index sits 0.25 higher.
                            host.tick(20);
                            // After 20 ticks the radius is 1.6. The second stand's height is -1.5
                            // + 0.25 + 0.2·sin(4) ≈ -1.4014.
                            assertEquals(1.6, horizontalDistance(stands.get(1)), EPSILON);
                            assertEquals(-1.5 + 0.25 + Math.sin(20 * 0.15 + 1) * 0.2, stands.get(1).method_23318(), EPSILON);
                        }));
    }

    /**
     * Each case is shown in the report under its first argument, the animation's name.
     */
    @ParameterizedTest(name = "{0}")
    @MethodSource("worldAnimations")
    void worldAnimationSpawnsAStandPerRewardMovesItAndFinishesAfterItsDuration(
            String name, Starter starter, int duration, BiConsumer<TestHost, List<CustomArmorStandEntity>> moves) {
        TestHost host = new TestHost("Steve");
        List<class_1799> rewards = List.of(new class_1799(class_1802.field_8687), new class_1799(class_1802.field_8407));
        AtomicInteger finished = new AtomicInteger();
        starter.start(host.player, rewards, finished::incrementAndGet);
        // Every entity in the overworld is cast to a stand, so any other entity there fails the
        // test. The list order is matched against the rewards on the next line.
        List<CustomArmorStandEntity> stands = host.server.getOverworld().getEntities().stream()
                .map(CustomArmorStandEntity.class::cast).toList();
        assertEquals(rewards, stands.stream().map(stand -> stand.getEquippedStack(class_1304.field_6173)).toList());
        moves.accept(host, stands);
        // Moves the host to tick duration − 1, whatever the movement check already used. For
        // circle, 200 − 1 − 1 leaves 198 more ticks. On that tick the finish must not have been
        // reported yet.
        host.tick(duration - 1 - host.ticks);
        assertEquals(0, finished.get());
        host.tick(1);
        assertEquals(1, finished.get());
        // Finishing removes every stand from the world.
        assertEquals(List.of(), host.server.getOverworld().getEntities());
    }

    /** Each tick every stand turns under 0.1 radians around the player, always the same way, and rises or falls at most maxRise. */
    private static void assertOrbitsSteadily(TestHost host, List<CustomArmorStandEntity> stands, int ticks, double maxRise) {
        // Starting angle and height of each stand, updated after every tick so that each check
        // compares against the tick before.
        double[] angles = stands.stream().mapToDouble(AnimationsTest::angle).toArray();
        double[] heights = stands.stream().mapToDouble(CustomArmorStandEntity::method_23318).toArray();
        // A direction of 0 means no turn has been recorded yet, so the first tick may turn either
        // way.
        double[] directions = new double[stands.size()];
        for (int t = 0; t < ticks; t++) {
            host.tick(1);
            for (int i = 0; i < stands.size(); i++) {
                CustomArmorStandEntity stand = stands.get(i);
                // IEEEremainder wraps the difference into [-π, π], so crossing the seam of atan2
                // is not read as a full turn. For example, 3.1 to -3.1 gives about 0.083, not
                // -6.2.
                double turn = Math.IEEEremainder(angle(stand) - angles[i], 2 * Math.PI);
                assertTrue(Math.abs(turn) < 0.1, "turn " + turn);
                // Once a stand has turned one way, any later turn must have the same sign.
                assertTrue(directions[i] == 0 || Math.signum(turn) == directions[i], "direction");
                assertTrue(Math.abs(stand.method_23318() - heights[i]) <= maxRise, "rise");
                directions[i] = Math.signum(turn);
                angles[i] = angle(stand);
                heights[i] = stand.method_23318();
            }
        }
    }

    /**
     * The angle in the x–z plane, measured from the world origin.
     */
    private static double angle(CustomArmorStandEntity stand) {
        return Math.atan2(stand.method_23321(), stand.method_23317());
    }

    private static double horizontalDistance(CustomArmorStandEntity stand) {
        return Math.hypot(stand.method_23317(), stand.method_23321());
    }
}
