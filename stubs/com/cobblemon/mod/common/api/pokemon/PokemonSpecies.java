// Stand-in for Cobblemon's PokemonSpecies: the species registry, filled by whoever loads the species.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.Species;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;

public final class PokemonSpecies {
    private static final Map<class_2960, Species> SPECIES = new ConcurrentHashMap<>();

    private PokemonSpecies() {}

    /** Registers the species under cobblemon:<showdown id>. */
    public static Species register(Species species) {
        SPECIES.put(class_2960.method_60655("cobblemon", species.showdownId()), species);
        return species;
    }

    public static Species getByIdentifier(class_2960 id) {
        return SPECIES.get(id);
    }
}
