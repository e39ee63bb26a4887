/*
 * Adds up a Pokémon's six IV or EV values over ALL_STATS and expresses each total as a percentage
 * of a fixed divisor.
 */
package com.lantalin.cobblelibs.util.cobblemon;

import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.pokemon.EVs;
import com.cobblemon.mod.common.pokemon.IVs;

public class CobbleStatsUtils {

    /**
     * These are the six stats summed by both total methods.
     */
    public static final Stats[] ALL_STATS = {
            Stats.HP,
            Stats.ATTACK,
            Stats.DEFENCE,
            Stats.SPECIAL_ATTACK,
            Stats.SPECIAL_DEFENCE,
            Stats.SPEED
    };

    public static int getIvsTotal(IVs ivs) {
        int total = 0;
        for (Stats stat : ALL_STATS) {
            total += ivs.get(stat);
        }
        return total;
    }

    public static float getIvsPercent(IVs ivs) {
        // Float division keeps the fraction: a total of 93 gives 93 / 186 × 100 = 50.0.
        return getIvsTotal(ivs) / 186.0f * 100.0f;
    }

    public static int getEvsTotal(EVs evs) {
        int total = 0;
        for (Stats stat : ALL_STATS) {
            total += evs.get(stat);
        }
        return total;
    }

    public static float getEvsPercent(EVs evs) {
        // For example, a total of 255 gives 255 / 510 × 100 = 50.0.
        return getEvsTotal(evs) / 510.0f * 100.0f;
    }

}
