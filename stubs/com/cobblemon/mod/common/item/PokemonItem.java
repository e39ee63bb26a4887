// Stand-in for Cobblemon's PokemonItem: an item stack that carries a Pokemon.
package com.cobblemon.mod.common.item;

import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

public class PokemonItem extends class_1792 {
    public static final class_9331<Pokemon> POKEMON = new class_9331<>();
    private static final PokemonItem ITEM = class_2378.method_10230(class_7923.field_41178,
            class_2960.method_60655("cobblemon", "pokemon_model"), new PokemonItem());

    public static class_1799 from(Pokemon pokemon) {
        class_1799 stack = new class_1799(ITEM);
        stack.method_57379(POKEMON, pokemon);
        return stack;
    }

    @Override
    public String getName(class_1799 stack) {
        // Cobblemon's PokemonItem shows the species' translated name; this stub appends its
        // showdown id in brackets.
        return super.getName(stack) + "[" + stack.get(POKEMON).getSpecies().showdownId() + "]";
    }
}
