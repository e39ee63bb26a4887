/*
 * Holds a set of optional Pokémon criteria that can be built by parsing a comma-separated
 * "key:value" filter string (fromString) or by reading an actual Cobblemon Pokémon (fromPokemon).
 * The usual flow is to parse a filter, build a spec from a Pokémon, then call
 * filter.matches(pokemonSpec); matching is one-way, so only the fields set on the receiver
 * restrict the result. Instances are immutable: every field is final and each list is copied into
 * an unmodifiable list. toString, equals and hashCode cover all twelve fields.
 */
package com.lantalin.cobblelibs.util.cobblemon;

import com.cobblemon.mod.common.api.abilities.Ability;
import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.pokemon.Nature;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

/**
 * Lightweight wrapper class for Cobblemon filter specifications.
 * Can parse strings like "pikachu,lvl:10,moves:thunderbolt,ability:static,shiny:true,gender:male,friendship:100,nature:serious"
 * and compare them to another spec (e.g. one built from a Pokémon) with the matches() method.
 */
public class CobbleSpec {
    private final String species;
    private final Integer level;
    private final Boolean shiny;
    private final String size;
    private final List<String> moves;
    private final String ability;
    private final List<String> abilities;
    private final Integer friendship;
    private final String gender;
    private final String type;          // Single primary type
    private final List<String> types;   // Full type list (including secondary)
    private final String nature;

    private CobbleSpec(String species, Integer level, Boolean shiny, String size, List<String> moves,
                       String ability, List<String> abilities, Integer friendship, String gender, String type, List<String> types, String nature) {
        this.species = species;
        this.level = level;
        this.shiny = shiny;
        this.size = size;
        // Each list field is copied and never null (null becomes an empty list), so matches() and
        // toString() can call isEmpty() on it directly, and later changes to the caller's list do
        // not reach this spec.
        this.moves = moves != null ? Collections.unmodifiableList(new ArrayList<>(moves)) : List.of();
        this.ability = ability;
        this.abilities = abilities != null ? Collections.unmodifiableList(new ArrayList<>(abilities)) : List.of();
        this.friendship = friendship;
        this.gender = gender;
        this.type = type;
        this.types = types != null ? Collections.unmodifiableList(new ArrayList<>(types)) : List.of();
        this.nature = nature;
    }

    /**
     * Creates an empty CobbleSpec (matches everything).
     */
    public static CobbleSpec empty() {
        // Every field is null or an empty list, so matches() on this spec returns true for any
        // non-null argument.
        return new CobbleSpec(null, null, null, null, null, null, null, null, null, null, null, null);
    }

    // --- Getters ---

    public String getSpecies() { return species; }
    public Integer getLevel() { return level; }
    public Boolean getShiny() { return shiny; }
    public String getSize() { return size; }
    public List<String> getMoves() { return moves; }
    public String getAbility() { return ability; }
    public List<String> getAbilities() { return abilities; }
    public Integer getFriendship() { return friendship; }
    public String getGender() { return gender; }
    public String getType() { return type; }                // Primary type
    public List<String> getTypes() { return types; }        // Full type list
    public String getNature() { return nature; }

    /**
     * Parses a filter string into CobbleSpec.
     */
    public static CobbleSpec fromString(String specString) {
        // Null or blank input yields the empty spec, which matches every Pokémon.
        if (specString == null || specString.isBlank()) return empty();

        // Splitting on every comma means a multi-value field like "moves:a,b" arrives as "moves:a"
        // plus a bare "b"; a bare part right after a moves, abilities or types field is joined
        // back onto it, so that field keeps every listed value.
        List<String> parts = new ArrayList<>();
        for (String piece : specString.split(",")) {
            int last = parts.size() - 1;
            // The key test ignores case and accepts "move", "moves", "abilities" or "types". For
            // example "pikachu,moves:thunderbolt,quick attack,lvl:10" becomes the three parts
            // "pikachu", "moves:thunderbolt,quick attack" and "lvl:10".
            if (last >= 0 && !piece.contains(":") && parts.get(last).matches("(?i)\\s*(moves?|abilities|types)\\s*:.*")) {
                parts.set(last, parts.get(last) + "," + piece);
            } else {
                parts.add(piece);
            }
        }
        String species = null;
        Integer level = null;
        Boolean shiny = null;
        String size = null;
        List<String> moves = null;
        String ability = null;
        List<String> abilities = null;
        Integer friendship = null;
        String gender = null;
        String type = null;
        List<String> types = null;
        String nature = null;

        // A part with no colon is the species. Only the first such part is kept, and any later
        // bare parts are dropped.
        for (String part : parts) {
            part = part.trim();
            if (!part.contains(":")) {
                if (species == null) species = part;
                continue;
            }

            // The limit of 2 splits only at the first colon, so everything after it stays in the
            // value.
            String[] keyVal = part.split(":", 2);
            String key = keyVal[0].trim().toLowerCase();
            String val = keyVal[1].trim();

            // Keys are lowercased, so "LVL:5" works. Unknown keys fall through with no effect, and
            // when a key repeats, the later value overwrites the earlier one.
            switch (key) {
                case "lvl", "level" -> {
                    // A value that is not an integer, such as "lvl:ten", leaves level null, so
                    // level then places no constraint at all.
                    try { level = Integer.parseInt(val); } catch (NumberFormatException ignored) {}
                }
                // parseBoolean returns true only for "true" in any case; any other value, such as
                // "yes", sets shiny to false rather than leaving it unset.
                case "shiny" -> shiny = Boolean.parseBoolean(val);
                case "size" -> size = val;
                case "move", "moves" -> moves = Arrays.stream(val.split(","))
                        .map(String::trim).filter(s -> !s.isEmpty())
                        .collect(Collectors.toList());
                case "ability" -> ability = val;
                case "abilities" -> abilities = Arrays.stream(val.split(","))
                        .map(String::trim).filter(s -> !s.isEmpty())
                        .collect(Collectors.toList());
                case "friendship" -> {
                    try { friendship = Integer.parseInt(val); } catch (NumberFormatException ignored) {}
                }
                case "gender" -> gender = capitalize(val);
                case "type" -> type = capitalize(val); // Support single type specification
                // Each entry is trimmed and capitalized, so "types: fire , WATER" gives [Fire,
                // Water].
                case "types" -> types = Arrays.stream(val.split(","))
                        .map(String::trim)
                        .map(CobbleSpec::capitalize)
                        .filter(s -> !s.isEmpty())
                        .collect(Collectors.toList());
                case "nature" -> nature = capitalize(val);
            }
        }

        return new CobbleSpec(species, level, shiny, size, moves, ability, abilities, friendship, gender, type, types, nature);
    }

    /**
     * Converts a Pokémon instance into a CobbleSpec snapshot.
     */
    public static CobbleSpec fromPokemon(Pokemon pokemon) {
        if (pokemon == null) return empty();

        // The species is stored by its showdownId and compared ignoring case with a parsed species
        // name.
        String species = pokemon.getSpecies().showdownId();
        Integer level = pokemon.getLevel();
        Boolean shiny = pokemon.getShiny();

        // If the persistent data yields null or a blank string, size is stored as "Unknown", so a
        // filter of "size:unknown" matches Pokémon that have no size entry.
        String size = Optional.ofNullable(pokemon.getPersistentData().method_10558("size"))
                .filter(s -> !s.isBlank())
                .orElse("Unknown");

        List<Move> moveObjs = pokemon.getMoveSet().getMoves();
        List<String> moves = moveObjs.stream()
                .map(Move::getName)
                .collect(Collectors.toList());

        Ability abilityObj = pokemon.getAbility();
        String ability = abilityObj != null ? abilityObj.getName() : null;
        // A Pokémon-built spec holds at most one ability, so an "abilities:" filter that lists two
        // different names can never match it through containsAll.
        List<String> abilities = ability != null ? List.of(ability) : List.of();

        Integer friendship = pokemon.getFriendship();
        // The gender enum name is capitalized, so a name like "MALE" becomes "Male", the same form
        // fromString produces.
        String gender = capitalize(pokemon.getGender().name());

        ElementalType primaryType = pokemon.getPrimaryType();
        String type = primaryType != null ? primaryType.getName() : null;

        // The types come from the Pokémon's iterable in order, and matches() searches this list
        // for both the "type" and the "types" criteria.
        List<String> types = StreamSupport.stream(pokemon.getTypes().spliterator(), false)
                .map(ElementalType::getName)
                .collect(Collectors.toList());

        Nature effectiveNature = pokemon.getEffectiveNature();
        // The nature is capitalized to match the form fromString stores; matches() compares
        // natures ignoring case anyway.
        String nature = effectiveNature != null ? capitalize(effectiveNature.getName().method_12832()) : null;

        return new CobbleSpec(species, level, shiny, size, moves, ability, abilities, friendship, gender, type, types, nature);
    }

    /**
     * Capitalizes the first letter of a string and lowercases the rest.
     */
    private static String capitalize(String s) {
        // Null and empty strings are returned unchanged, so optional values pass through without
        // throwing.
        if (s == null || s.isEmpty()) return s;
        return s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
    }

    /**
     * Returns true if this spec is "empty" (i.e. no specified fields).
     */
    public boolean isEmpty() {
        // The null checks on the lists never fire, because the constructor replaces a null list
        // with an empty one.
        return species == null &&
                level == null &&
                shiny == null &&
                size == null &&
                (moves == null || moves.isEmpty()) &&
                ability == null &&
                (abilities == null || abilities.isEmpty()) &&
                friendship == null &&
                gender == null &&
                type == null &&
                (types == null || types.isEmpty()) &&
                nature == null;
    }

    /**
     * Checks whether this spec matches another CobbleSpec.
     * Only compares fields that are specified in this spec.
     */
    public boolean matches(CobbleSpec other) {
        // A null argument never matches, even when this spec is empty.
        if (other == null) return false;
        // Species, size, gender and nature compare ignoring case. Ability, moves and types use
        // exact equals.
        if (species != null && !species.equalsIgnoreCase(other.species)) return false;
        if (level != null && !level.equals(other.level)) return false;
        if (shiny != null && !shiny.equals(other.shiny)) return false;
        if (size != null && !size.equalsIgnoreCase(other.size)) return false;
        if (ability != null && !Objects.equals(ability, other.ability)) return false;
        // Abilities are a subset test: every ability listed here must appear in the other spec's
        // list.
        if (!abilities.isEmpty() && (other.abilities.isEmpty() || !other.abilities.containsAll(abilities))) return false;
        if (friendship != null && !friendship.equals(other.friendship)) return false;
        if (gender != null && !gender.equalsIgnoreCase(other.gender)) return false;

        // Single type match
        if (type != null && !other.types.contains(type)) return false;
        // Multi-type match (all must exist)
        if (!types.isEmpty() && (other.types.isEmpty() || !other.types.containsAll(types))) return false;

        if (nature != null && !nature.equalsIgnoreCase(other.nature)) return false;
        // Moves are also a subset test compared by exact string. Filter [Thunderbolt] matches a
        // Pokémon with [Thunderbolt, Growl] but not one with [thunderbolt].
        if (!moves.isEmpty()) {
            if (other.moves.isEmpty()) return false;
            for (String move : moves) if (!other.moves.contains(move)) return false;
        }

        return true;
    }

    /**
     * Returns a readable string representation of this CobbleSpec.
     */
    @Override
    public String toString() {
        // An empty spec prints as "any"; the output order matches the parse keys and lists join
        // with ',', so the text parses back to an equal spec.
        if (isEmpty()) return "any";

        List<String> parts = new ArrayList<>();
        if (species != null) parts.add(species);
        if (level != null) parts.add("lvl:" + level);
        if (shiny != null) parts.add("shiny:" + shiny);
        if (size != null) parts.add("size:" + size);
        if (!moves.isEmpty()) parts.add("moves:" + String.join(",", moves));
        if (ability != null) parts.add("ability:" + ability);
        if (!abilities.isEmpty()) parts.add("abilities:" + String.join(",", abilities));
        if (friendship != null) parts.add("friendship:" + friendship);
        if (gender != null) parts.add("gender:" + gender);
        if (type != null) parts.add("type:" + type);
        if (!types.isEmpty()) parts.add("types:" + String.join(",", types));
        if (nature != null) parts.add("nature:" + nature);

        return String.join(", ", parts);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Instance pattern matching also returns false for null. Lists compare element by element
        // in order, so [Fire, Water] is not equal to [Water, Fire].
        if (!(o instanceof CobbleSpec that)) return false;
        return Objects.equals(species, that.species) &&
                Objects.equals(level, that.level) &&
                Objects.equals(shiny, that.shiny) &&
                Objects.equals(size, that.size) &&
                Objects.equals(moves, that.moves) &&
                Objects.equals(ability, that.ability) &&
                Objects.equals(abilities, that.abilities) &&
                Objects.equals(friendship, that.friendship) &&
                Objects.equals(gender, that.gender) &&
                Objects.equals(type, that.type) &&
                Objects.equals(types, that.types) &&
                Objects.equals(nature, that.nature);
    }

    @Override
    public int hashCode() {
        // The hash uses the same twelve fields as equals, so equal specs always share a hash.
        return Objects.hash(species, level, shiny, size, moves, ability, abilities, friendship, gender, type, types, nature);
    }
}
