// Stand-in for Cobblemon's Species.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.pokemon.egg.EggGroup;

import java.util.Locale;
import java.util.Set;

public class Species {
    private final String name;
    private final int nationalPokedexNumber;
    private final FormData standardForm;
    private final Set<EggGroup> eggGroups;

    public Species(String name, int nationalPokedexNumber, FormData standardForm, Set<EggGroup> eggGroups) {
        this.name = name;
        this.nationalPokedexNumber = nationalPokedexNumber;
        this.standardForm = standardForm;
        this.eggGroups = eggGroups;
    }

    /** The name in lower case with everything but letters and digits removed, e.g. "Mr. Mime" gives "mrmime". */
    public String showdownId() {
        return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
    }

    public int getNationalPokedexNumber() {
        return nationalPokedexNumber;
    }

    public FormData getStandardForm() {
        return standardForm;
    }

    public Set<EggGroup> getEggGroups() {
        return eggGroups;
    }

    /**
     * Sets only species, form and level; IVs stay 0 and ability and nature null, whereas
     * Cobblemon's create initialises them.
     */
    public Pokemon create(int level) {
        Pokemon pokemon = new Pokemon();
        pokemon.setSpecies(this);
        pokemon.setLevel(level);
        return pokemon;
    }
}
