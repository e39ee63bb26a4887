package com.lantalin.cobblelibs.util.cobblemon;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.item.PokemonItem;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

import java.util.Locale;
import java.util.Set;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class MaterialResolver {

    /**
     * Resolution rules (in order):
     *  1) If input startsWith("pokemon:") -> force Cobblemon Pokémon resolution (prefix removed).
     *     - If input after prefix contains ":" treat as aspect:species (e.g. "shiny:pikachu")
     *  2) If normalized name resolves to a vanilla/mod Item -> return that item (respects amount).
     *  3) Otherwise try to resolve as a Cobblemon species (by name) using several name variants.
     *     - If species found -> return a PokémonItem ItemStack (use PokemonItem.from(Pokemon)).
     *  4) If nothing found -> return a fallback placeholder item stack.
     */
    public static class_1799 resolveMaterial(String rawName, int amount) {
        // Blank input and every failed lookup return the same fallback item stack.
        if (rawName == null || rawName.isBlank()) return new class_1799(class_1802.field_8077);

        String name = rawName.trim();

        // 1) Explicit pokemon: prefix -> handle and skip item checks
        if (name.regionMatches(true, 0, "pokemon:", 0, "pokemon:".length())) {
            // The prefix check ignores case, and a prefixed name never falls back to item lookup.
            return resolveExplicitPokemon(name.substring("pokemon:".length()), amount);
        }

        // 2) Try item resolution first (if it's a vanilla/modded item name)
        class_1799 fromItem = tryResolveItem(name, amount);
        // Items win over species, so a name that is both an item id and a species resolves to the
        // item.
        if (fromItem != null) return fromItem;

        // 3) Try resolving as a Cobblemon species (default fallback)
        class_1799 fromPokemon = tryResolvePokemonByName(name, amount);
        if (fromPokemon != null) return fromPokemon;

        // 4) Nothing found
        return new class_1799(class_1802.field_8077);
    }

    /**
     * Parse explicit pokemon: prefix (without the prefix).
     * Supports forms:
     *  - "pikachu"
     *  - "shiny:pikachu"
     */
    private static class_1799 resolveExplicitPokemon(String afterPrefix, int amount) {
        // try split by ':' to detect aspects
        // e.g. "shiny:pikachu" => parts[0] = "shiny", parts[1] = "pikachu"
        String[] parts = afterPrefix.split(":", 2);
        String maybeAspect = null;
        String pokeName;
        // With two parts the first is taken as an aspect and the second as the species, e.g.
        // "shiny:pikachu".
        if (parts.length == 2) {
            // first part could be aspect (like shiny)
            maybeAspect = parts[0].toLowerCase(Locale.ROOT);
            pokeName = parts[1];
        } else {
            pokeName = parts[0];
        }

        // attempt resolution with aspect if present
        class_1799 s = buildPokemonItemFromName(pokeName, maybeAspect, amount);
        if (s != null) return s;

        return new class_1799(class_1802.field_8077);
    }

    /**
     * Try to resolve a Minecraft / mod Item.
     * We try:
     *   - the namespaced id, if one is given
     *   - otherwise the normalized name in the minecraft namespace
     *   - then the normalized name in the cobblemon namespace
     * Returns null if no item was found.
     */
    private static class_1799 tryResolveItem(String raw, int amount) {
        // lowercase, replace spaces with underscores for internal use
        String normalized = raw.trim().toLowerCase(Locale.ROOT).replace(' ', '_');

        // allow namespaced id like "minecraft:apple" or "modid:thing"
        if (normalized.contains(":")) {
            // An explicit namespace is tried alone; no fallback to the minecraft or cobblemon
            // namespaces follows.
            String[] parts = normalized.split(":", 2);
            // Invalid identifier characters throw, which is treated as not found.
            try {
                class_2960 id = class_2960.method_60655(parts[0], parts[1]);
                class_1792 item = class_7923.field_41178.method_17966(id).orElse(null);
                // Amounts of zero or less still yield a stack of one.
                if (item != null) return new class_1799(item, Math.max(1, amount));
                else return null;
            } catch (Exception e) {
                return null;
            }
        }

        // try plain id "normalized" in minecraft namespace
        try {
            class_2960 idM = class_2960.method_60655("minecraft", normalized);
            class_1792 itemM = class_7923.field_41178.method_17966(idM).orElse(null);
            if (itemM != null) return new class_1799(itemM, Math.max(1, amount));
        } catch (Exception ignored) {}

        // try plain id "normalized" in cobblemon namespace
        try {
            class_2960 idC = class_2960.method_60655("cobblemon", normalized);
            class_1792 itemC = class_7923.field_41178.method_17966(idC).orElse(null);
            if (itemC != null) return new class_1799(itemC, Math.max(1, amount));
        } catch (Exception ignored) {}

        return null;
    }

    /**
     * Try to resolve a Pokémon species by common name variants.
     * We attempt:
     *   - the normalized name (spaces replaced by underscores)
     *   - the name without underscores
     *   - the name with underscores replaced by dashes
     *
     * If found, return ItemStack (PokémonItem) created via PokemonItem.from(species.create(1)); otherwise null.
     */
    private static class_1799 tryResolvePokemonByName(String raw, int amount) {
        // candidate id variants
        String base = raw.trim().toLowerCase(Locale.ROOT).replace(' ', '_');
        // Variants cover ids written with underscores, with none, or with dashes, e.g. "mr_mime",
        // "mrmime", "mr-mime"; the first that resolves wins.
        String[] attempts = new String[] {
                base, // exact normalized
                base.replace("_", ""), // no separators
                base.replace("_", "-") // dash variant
        };

        for (String candidate : attempts) {
            class_1799 s = buildPokemonItemFromName(candidate, null, amount);
            if (s != null) return s;
        }

        return null;
    }

    /**
     * Build PokémonItem ItemStack from a species name, optionally applying an aspect.
     * - name: candidate string (will be used with cobblemon namespace)
     * - aspect: optional aspect (like "shiny"), may be null
     * - amount: stack size
     *
     * This method uses PokemonSpecies.getByIdentifier(...) to look up the species,
     * creates a level 1 Pokémon instance, attempts to set aspects if possible, then returns
     * an ItemStack via PokemonItem.from(pokemon) and sets stack size. Returns null on failure.
     */
    private static class_1799 buildPokemonItemFromName(String pokemonName, String aspect, int amount) {
        if (pokemonName == null || pokemonName.isBlank()) return null;

        // Build identifier with cobblemon namespace: e.g. cobblemon:pikachu
        String normalized = pokemonName.trim().toLowerCase(Locale.ROOT);
        class_2960 id;
        try {
            id = class_2960.method_60655("cobblemon", normalized);
        } catch (Exception e) {
            // names that are not valid identifier paths cannot be species
            return null;
        }

        Species species = PokemonSpecies.getByIdentifier(id);
        if (species == null) {
            return null;
        }

        // Create a Pokémon instance at level 1
        Pokemon pokemon;

        try {
            // Level 1 is used only to build the item; the stack shows the species, not real stats.
            pokemon = species.create(1);

        } catch (Exception e) {
            return null;
        }


        // apply aspect if requested
        if (aspect != null && !aspect.isBlank()) {
            try {
                // An aspect that cannot be applied is ignored and the item is still returned
                // without it.
                pokemon.setForcedAspects(Set.of(aspect));
            } catch (Throwable ignored) {}
        }

        // Convert to ItemStack using PokemonItem.from(...)
        try {
            class_1799 stack = PokemonItem.from(pokemon);
            // Only change the stack size when more than one is requested.
            if (amount > 1) {
                stack.method_7939(Math.max(1, amount));
            }
            return stack;
        } catch (Throwable t) {
            return null;
        }
    }

}
