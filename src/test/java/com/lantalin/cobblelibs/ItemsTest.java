/*
 * Checks ItemStackUtils and MaterialResolver. A named copy leaves its base unchanged. Names
 * resolve first to an item, trying minecraft before other namespaces, and then to a registered
 * species, optionally shiny. Anything else, including null and blank, falls back to the item
 * field_8077. The first test builds the copy; the second registers two cobblemon items and one
 * species before resolving.
 */
package com.lantalin.cobblelibs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.pokemon.egg.EggGroup;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.item.PokemonItem;
import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.lantalin.cobblelibs.util.cobblemon.ItemStackUtils;
import com.lantalin.cobblelibs.util.cobblemon.MaterialResolver;

import java.util.List;
import java.util.Set;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

class ItemsTest {
    @Test
    void namedCopyLeavesTheBaseUntouched() {
        class_1799 base = new class_1799(class_1802.field_8687, 3);
        List<class_2561> lore = List.of(class_2561.method_43470("shiny"));
        // Returns a copy with the name and lore set, keeping the count of 3.
        class_1799 named = ItemStackUtils.withNameAndLore(base, class_2561.method_43470("Gem"), lore);
        assertEquals("Gem", named.get(class_9334.field_50239).getString());
        assertEquals(new class_9290(lore), named.get(class_9334.field_49632));
        assertEquals(3, named.getCount());
        // The base stack still has no name component.
        assertNull(base.get(class_9334.field_50239));
        // A null name and empty lore keep the name the copy already has.
        assertEquals("Gem", ItemStackUtils.withNameAndLore(named, null, List.of()).get(class_9334.field_50239).getString());
    }

    @Test
    void materialsResolveItemsThenSpeciesThenFallBackToABarrier() {
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("cobblemon", "poke_ball"), new class_1792());
        // cobblemon:paper exists, yet bare "paper" still resolves to minecraft:paper.
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("cobblemon", "paper"), new class_1792());
        FormData form = new FormData("Normal", new ElementalType("Psychic"), null, List.of());
        PokemonSpecies.register(new Species("Mr. Mime", 122, form, Set.of(EggGroup.FIELD)));

        assertEquals("5 minecraft:paper", describe(MaterialResolver.resolveMaterial("minecraft:paper", 5)));
        // The name is trimmed and lower-cased and its space becomes an underscore. A count of 0
        // comes out as 1.
        assertEquals("1 minecraft:gray_dye", describe(MaterialResolver.resolveMaterial(" Gray Dye ", 0)));
        assertEquals("1 minecraft:paper", describe(MaterialResolver.resolveMaterial("paper", 1)));
        // There is no minecraft:poke_ball, so "Poke Ball" resolves to cobblemon:poke_ball.
        assertEquals("1 cobblemon:poke_ball", describe(MaterialResolver.resolveMaterial("Poke Ball", 1)));
        // An explicit namespace is not widened to others, so it falls back to field_8077.
        assertSame(class_1802.field_8077, MaterialResolver.resolveMaterial("minecraft:poke_ball", 1).getItem());

        // "Mr Mime" finds the species "Mr. Mime" and keeps the count of 2.
        class_1799 mime = MaterialResolver.resolveMaterial("Mr Mime", 2);
        assertEquals("mrmime", mime.get(PokemonItem.POKEMON).getSpecies().showdownId());
        assertEquals(2, mime.getCount());
        // The pokemon:shiny: prefix is read in any case. It forces the shiny aspect and gives
        // level 1.
        Pokemon shiny = MaterialResolver.resolveMaterial("POKEMON:Shiny:MrMime", 1).get(PokemonItem.POKEMON);
        assertEquals(Set.of("shiny"), shiny.getForcedAspects());
        assertEquals(1, shiny.getLevel());

        // Each of these falls back, including pokemon:mr_mime, whose underscore does not match
        // "Mr. Mime".
        for (String unknown : new String[] {"not an item!", "pokemon:pikachu?", "pokemon:mr_mime", "unknown", " ", null}) {
            assertSame(class_1802.field_8077, MaterialResolver.resolveMaterial(unknown, 1).getItem(), unknown);
        }
    }

    /**
     * The count and registry id, for example "5 minecraft:paper".
     */
    private static String describe(class_1799 stack) {
        return stack.getCount() + " " + class_7923.field_41178.getId(stack.getItem());
    }
}
