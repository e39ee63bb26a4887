/*
 * Checks that Cooldown parses durations with the units w, d, h, m and s into milliseconds. A
 * cooldown counts down only after start(), and one of zero length is expired at once.
 */
package com.lantalin.cobblelibs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lantalin.cobblelibs.util.time.Cooldown;

import org.junit.jupiter.api.Test;

class CooldownTest {
    @Test
    void parsesEveryUnitAndCountsDownOnceStarted() {
        // (7 + 2) days × 24 + 3 = 219 hours. 219 × 3600 + 4 × 60 + 5 = 788645 seconds, which is
        // 788645000 ms.
        assertEquals((((7 + 2) * 24 + 3) * 3600 + 4 * 60 + 5) * 1000L, Cooldown.parseCooldown("1w2d3h4m5s"));
        Cooldown cooldown = new Cooldown("1h");
        // Before start() a cooldown is expired and has 0 ms left.
        assertTrue(cooldown.isExpired());
        assertEquals(0, cooldown.getRemainingMs());
        cooldown.start();
        assertFalse(cooldown.isExpired());
        // A window of ten seconds below the full hour allows for the time the test itself takes.
        assertTrue(cooldown.getRemainingMs() > 3_590_000 && cooldown.getRemainingMs() <= 3_600_000);
        Cooldown none = new Cooldown(0);
        none.start();
        assertTrue(none.isExpired());
    }
}
