// Stand-in for Cobblemon's FormData: a form's name, types and potential abilities.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.abilities.PotentialAbility;
import com.cobblemon.mod.common.api.types.ElementalType;

import java.util.List;

public class FormData {
    private final String name;
    private final ElementalType primaryType;
    private final ElementalType secondaryType;
    private final List<PotentialAbility> abilities;

    public FormData(String name, ElementalType primaryType, ElementalType secondaryType, List<PotentialAbility> abilities) {
        this.name = name;
        this.primaryType = primaryType;
        this.secondaryType = secondaryType;
        this.abilities = abilities;
    }

    public String getName() {
        return name;
    }

    public ElementalType getPrimaryType() {
        return primaryType;
    }

    public ElementalType getSecondaryType() {
        return secondaryType;
    }

    public List<PotentialAbility> getAbilities() {
        return abilities;
    }
}
