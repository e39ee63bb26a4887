// Stand-in for Cobblemon's EggGroup.
package com.cobblemon.mod.common.api.pokemon.egg;

public enum EggGroup {
    MONSTER, FIELD, FAIRY, FLYING, WATER_1, DRAGON, UNDISCOVERED
}
