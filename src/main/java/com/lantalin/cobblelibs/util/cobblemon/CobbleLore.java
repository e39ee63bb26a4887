/*
 * Turns a Cobblemon Pokemon into item text. formatDisplayName builds the one-line name with
 * gender, level and shiny markers. format builds the lore list from top to bottom, each entry a
 * string of &# colour codes passed through TextUtils.parseColoredFancyText, with blank entries
 * from empty strings separating the sections. The IV and EV totals and percentages come from the
 * public helpers, which sum over CobbleStatsUtils.ALL_STATS.
 */
package com.lantalin.cobblelibs.util.cobblemon;

import com.cobblemon.mod.common.api.abilities.Ability;
import com.cobblemon.mod.common.api.abilities.PotentialAbility;
import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.EVs;
import com.cobblemon.mod.common.pokemon.IVs;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.abilities.HiddenAbilityType;
import com.lantalin.cobblelibs.util.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_2561;

/**
 * Utility for generating detailed lore
 * for Pokémon items in Cobblemon.
 */
public class CobbleLore {

    /**
     * Formats the display name of a Pokémon.
     */
    public static class_2561 formatDisplayName(Pokemon pokemon) {
        if (pokemon == null) {
            // A null Pokemon gets a fixed Unknown text instead of an exception.
            return TextUtils.parseColoredFancyText("&#7D848FUnknown");
        }

        // The showdownId is recased by capitalize, so 'pikachu' becomes 'Pikachu'.
        String species = capitalize(pokemon.getSpecies().showdownId());
        String genderSymbol = "";

        // A null gender adds no marker; genders other than MALE and FEMALE get the dash marker.
        if (pokemon.getGender() != null) {
            switch (pokemon.getGender()) {
                case MALE -> genderSymbol = " &#6FAFD6♂";
                case FEMALE -> genderSymbol = " &#D68FB3♀";
                default -> genderSymbol = " &#7D848F-";
            }
        }

        String level = " &#9FA6B2Lv. " + pokemon.getLevel();
        String shiny = pokemon.getShiny() ? " &#E6D47A✦" : "";

        String formatted = "&#E2E6ED" + species + genderSymbol + level + shiny;

        return TextUtils.parseColoredFancyText(formatted);
    }

    private static String capitalize(String s) {
        if (s == null || s.isEmpty()) return s;
        // Upper-cases only the first character and lower-cases the rest, so 'BULBASAUR' becomes
        // 'Bulbasaur'; null or empty input comes back unchanged.
        return s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
    }

    /**
     * Unlike formatDisplayName, this does not check for null, so the Pokemon must be present. Each
     * add appends one lore line in display order.
     */
    public static List<class_2561> format(Pokemon pokemon) {

        List<class_2561> lore = new ArrayList<>();

        // Colour prefixes reused by every line: labels, values, the separator bar and section
        // titles.
        String label = "&#A8AFB8";
        String value = "&#E2E6ED";
        String separator = " &#6E7480| ";
        String title = "&#C8CDD6";

        String yesColor = "&#8FAF9D";
        String noColor  = "&#7D848F";

        // === General Info ===
        lore.add(TextUtils.parseColoredFancyText(""));
        lore.add(TextUtils.parseColoredFancyText(label + "Rarity" + separator + value + getRarityString(pokemon)));
        lore.add(TextUtils.parseColoredFancyText(label + "Form" + separator + value + pokemon.getForm().getName()));

        lore.add(TextUtils.parseColoredFancyText(label + "Tradeable" + separator +
                (pokemon.getTradeable() ? yesColor + "Yes" : noColor + "No")
        ));

        lore.add(TextUtils.parseColoredFancyText(label + "Breedable" + separator +
                (isBreedable(pokemon) ? yesColor + "Yes" : noColor + "No")
        ));

        // === Type ===
        lore.add(TextUtils.parseColoredFancyText(""));
        // The secondary type is appended only when present, giving 'Fire / Flying' or just 'Fire'.
        String types = pokemon.getPrimaryType().getName() + (pokemon.getSecondaryType() != null ? " / " + pokemon.getSecondaryType().getName() : "");
        lore.add(TextUtils.parseColoredFancyText(label + "Types" + separator + value + types));

        // === Moves ===
        lore.add(TextUtils.parseColoredFancyText(""));
        lore.add(TextUtils.parseColoredFancyText(title + "Moves"));
        // One bullet line per entry of the move set, in the set's order.
        for (Move move : pokemon.getMoveSet().getMoves()) {
            lore.add(TextUtils.parseColoredFancyText("  " + value + "• " + move.getName()));
        }

        lore.add(TextUtils.parseColoredFancyText(""));
        // === Ability + Nature ===
        Ability ability = pokemon.getAbility();

        // The ability text comes from class_2561.method_43471 with the key 'cobblemon.ability.'
        // plus the ability name, read back with getString; a null ability shows None.
        lore.add(TextUtils.parseColoredFancyText(label + "Ability" + separator + value +
                (ability!=null ? class_2561.method_43471("cobblemon.ability." + ability.getName()).getString() : "None")
        ));

        // Nature uses the method_12832 part of its name in the same kind of key; a null nature
        // shows None.
        lore.add(TextUtils.parseColoredFancyText(label + "Nature" + separator + value +
                (pokemon.getNature() != null ? class_2561.method_43471("cobblemon.nature." + pokemon.getNature().getName().method_12832()).getString() : "None")
        ));

        lore.add(TextUtils.parseColoredFancyText(""));
        // === Friendship, Size ===
        lore.add(TextUtils.parseColoredFancyText(label + "Friendship" + separator + value + pokemon.getFriendship()));

        String size = pokemon.getPersistentData().method_10558("size");
        // An empty size string from the persistent data is shown as Unknown.
        if (size.isEmpty()) size = "Unknown";
        lore.add(TextUtils.parseColoredFancyText(label + "Size" + separator + value + size));

        PokeBall pokeBall = pokemon.getCaughtBall();
        lore.add(TextUtils.parseColoredFancyText(label + "Ball" + separator + value +
                (pokeBall != null ? pokeBall.getName().method_12832() : "Unknown")
        ));

        // === IVs / EVs ===
        lore.add(TextUtils.parseColoredFancyText(""));
        IVs ivs = pokemon.getIvs();
        lore.add(TextUtils.parseColoredFancyText(title + "IVs"));
        // IVs print in two rows of three stats each; the EV block below uses the same layout.
        lore.add(TextUtils.parseColoredFancyText(value +
                "HP: " + ivs.get(Stats.HP) +
                " / ATK: " + ivs.get(Stats.ATTACK) +
                " / DEF: " + ivs.get(Stats.DEFENCE)
        ));
        lore.add(TextUtils.parseColoredFancyText(value +
                "SPA: " + ivs.get(Stats.SPECIAL_ATTACK) +
                " / SPD: " + ivs.get(Stats.SPECIAL_DEFENCE) +
                " / SPE: " + ivs.get(Stats.SPEED)
        ));
        // The percentage uses String.format with the default locale, giving two decimals such as
        // '93 (50.00%)' with that locale's decimal separator.
        lore.add(TextUtils.parseColoredFancyText(label + "Total" + separator + value +
                getIvsTotal(ivs) + " (" + String.format("%.2f", getIvsPercent(ivs)) + "%)"
        ));

        lore.add(TextUtils.parseColoredFancyText(""));
        EVs evs = pokemon.getEvs();
        lore.add(TextUtils.parseColoredFancyText(title + "EVs"));
        lore.add(TextUtils.parseColoredFancyText(value +
                "HP: " + evs.get(Stats.HP) +
                " / ATK: " + evs.get(Stats.ATTACK) +
                " / DEF: " + evs.get(Stats.DEFENCE)
        ));
        lore.add(TextUtils.parseColoredFancyText(value +
                "SPA: " + evs.get(Stats.SPECIAL_ATTACK) +
                " / SPD: " + evs.get(Stats.SPECIAL_DEFENCE) +
                " / SPE: " + evs.get(Stats.SPEED)
        ));
        lore.add(TextUtils.parseColoredFancyText(label + "Total" + separator + value +
                getEvsTotal(evs) + " (" + String.format("%.2f", getEvsPercent(evs)) + "%)"
        ));

        lore.add(TextUtils.parseColoredFancyText(""));
        // Egg groups print their enum toString values joined by commas.
        String eggGroups = pokemon.getSpecies().getEggGroups().stream()
                .map(Enum::toString)
                .collect(Collectors.joining(", "));
        lore.add(TextUtils.parseColoredFancyText(label + "Egg Groups" + separator + value + eggGroups));
        lore.add(TextUtils.parseColoredFancyText(label +"Dex"+ separator + value + "#" + pokemon.getSpecies().getNationalPokedexNumber()));
        // === Owner ===
        String owner = pokemon.getOriginalTrainerName() != null ? pokemon.getOriginalTrainerName() : "None";
        lore.add(TextUtils.parseColoredFancyText(label + "Owner" + separator + value + owner));

        return lore;
    }



    // --- Helpers ---

    private static boolean isHiddenAbility(Pokemon pokemon) {
        for (PotentialAbility ability : pokemon.getForm().getAbilities()) {
            if (ability.getType() instanceof HiddenAbilityType &&
                    ability.getTemplate().getName().equalsIgnoreCase(pokemon.getAbility().getTemplate().getName())) {
                return true;
            }
        }
        return false;
    }

    private static boolean isBreedable(Pokemon pokemon) {
        // Only an explicit 'breedable' entry in non-null persistent data can make this false; with
        // no entry the Pokemon counts as breedable.
        if (pokemon.getPersistentData() != null && pokemon.getPersistentData().method_10545("breedable")) {
            return pokemon.getPersistentData().method_10577("breedable");
        }
        return true;
    }

    public static int getIvsTotal(IVs ivs) {
        int total = 0;
        // Sums whichever stats CobbleStatsUtils.ALL_STATS lists; the percentage helpers assume
        // there are six.
        for (Stats stat : CobbleStatsUtils.ALL_STATS) {
            total += ivs.get(stat);
        }
        return total;
    }

    public static float getIvsPercent(IVs ivs) {
        int total = getIvsTotal(ivs);
        // The maximum is 31 per stat over six stats, which is 186. The float cast avoids integer
        // division, so a total of 93 gives 50.0.
        int maxTotal = 31 * 6;
        return (total / (float) maxTotal) * 100f;
    }

    public static int getEvsTotal(EVs evs) {
        int total = 0;
        for (Stats stat : CobbleStatsUtils.ALL_STATS) {
            total += evs.get(stat);
        }
        return total;
    }

    public static float getEvsPercent(EVs evs) {
        int total = getEvsTotal(evs);
        // Same scheme with 85 per stat, which is 510, so a total of 255 gives 50.0.
        int maxTotal = 85 * 6;
        return (total / (float) maxTotal) * 100f;
    }

    private static String getRarityString(Pokemon pokemon) {
        return "Common";
    }
}
