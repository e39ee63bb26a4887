// Stand-in for Cobblemon's Pokemon: the properties this mod reads, with setters to build one.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.abilities.Ability;
import com.cobblemon.mod.common.api.moves.MoveSet;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.pokeball.PokeBall;

import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.class_2487;

public class Pokemon {
    private Species species;
    private FormData form;
    private int level = 1;
    private boolean shiny;
    private Gender gender = Gender.GENDERLESS;
    private boolean tradeable = true;
    private Ability ability;
    private Nature nature;
    private int friendship;
    private PokeBall caughtBall;
    private String originalTrainerName;
    private Set<String> forcedAspects = Set.of();
    private final MoveSet moveSet = new MoveSet();
    private final IVs ivs = new IVs();
    private final EVs evs = new EVs();
    private final class_2487 persistentData = new class_2487();

    public Species getSpecies() {
        return species;
    }

    /** Also takes the species' standard form. */
    public void setSpecies(Species species) {
        this.species = species;
        this.form = species.getStandardForm();
    }

    public FormData getForm() {
        return form;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean getShiny() {
        return shiny;
    }

    public void setShiny(boolean shiny) {
        this.shiny = shiny;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public boolean getTradeable() {
        return tradeable;
    }

    public void setTradeable(boolean tradeable) {
        this.tradeable = tradeable;
    }

    public ElementalType getPrimaryType() {
        return form.getPrimaryType();
    }

    public ElementalType getSecondaryType() {
        return form.getSecondaryType();
    }

    public Iterable<ElementalType> getTypes() {
        return Stream.of(getPrimaryType(), getSecondaryType()).filter(type -> type != null).toList();
    }

    public MoveSet getMoveSet() {
        return moveSet;
    }

    public Ability getAbility() {
        return ability;
    }

    public void setAbility(Ability ability) {
        this.ability = ability;
    }

    public Nature getNature() {
        return nature;
    }

    /** No mint is ever applied here, so the effective nature is the nature. */
    public Nature getEffectiveNature() {
        return nature;
    }

    public void setNature(Nature nature) {
        this.nature = nature;
    }

    public int getFriendship() {
        return friendship;
    }

    public void setFriendship(int friendship) {
        this.friendship = friendship;
    }

    public PokeBall getCaughtBall() {
        return caughtBall;
    }

    public void setCaughtBall(PokeBall caughtBall) {
        this.caughtBall = caughtBall;
    }

    public String getOriginalTrainerName() {
        return originalTrainerName;
    }

    public void setOriginalTrainerName(String originalTrainerName) {
        this.originalTrainerName = originalTrainerName;
    }

    public Set<String> getForcedAspects() {
        return forcedAspects;
    }

    public void setForcedAspects(Set<String> forcedAspects) {
        this.forcedAspects = forcedAspects;
    }

    public IVs getIvs() {
        return ivs;
    }

    public EVs getEvs() {
        return evs;
    }

    public class_2487 getPersistentData() {
        return persistentData;
    }
}
