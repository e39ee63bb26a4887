/*
 * Builds a single hover text from a CobbleSpec by appending literal pieces coloured with § codes.
 * A header line holds the name with optional level, gender mark and shiny star, followed by one
 * line each for types, moves, ability and friendship, ending with nature. Any part whose spec
 * value is null, or whose list is empty, is left out.
 */
package com.lantalin.cobblelibs.util.cobblemon;

import java.util.stream.Collectors;

import net.minecraft.class_2561;
import net.minecraft.class_5250;

public class CobbleHoverFormatter {

    public static class_2561 format(CobbleSpec spec, String displayName) {

        class_5250 text = class_2561.method_43473();

        text.method_10852(class_2561.method_43470("§8Name §f| §7" + displayName));

        if (spec.getLevel() != null) {
            text.method_10852(class_2561.method_43470(" §aLvl." + spec.getLevel()));
        }

        if (spec.getGender() != null) {
            String genderSymbol;
            // Matching is case-insensitive, so 'MALE' gets M; any other non-null text gets the
            // dash mark.
            switch (spec.getGender().toLowerCase()) {
                case "male" -> genderSymbol = "§7(§bM§7)";
                case "female" -> genderSymbol = "§7(§dF§7)";
                default -> genderSymbol = "§7(-§7)";
            }
            text.method_10852(class_2561.method_43470(" " + genderSymbol));
        }

        // Boolean.TRUE.equals treats a null shiny value as false instead of failing on unboxing.
        if (Boolean.TRUE.equals(spec.getShiny())) {
            text.method_10852(class_2561.method_43470(" §7(§e✶§7)"));
        }

        // The header always ends in a line break; nature, the last part, gets none.
        text.method_10852(class_2561.method_43470("\n"));

        if (spec.getTypes() != null && !spec.getTypes().isEmpty()) {
            text.method_10852(class_2561.method_43470("§8Type §f| §7" +
                    String.join(", ", spec.getTypes())));
            text.method_10852(class_2561.method_43470("\n"));
        }

        if (spec.getMoves() != null && !spec.getMoves().isEmpty()) {
            String moves = spec.getMoves().stream()
                    .collect(Collectors.joining(", "));
            text.method_10852(class_2561.method_43470("§8Moves §f| §7" + moves));
            text.method_10852(class_2561.method_43470("\n"));
        }

        if (spec.getAbility() != null) {
            text.method_10852(class_2561.method_43470("§8Ability §f| §7" + spec.getAbility()));
            text.method_10852(class_2561.method_43470("\n"));
        }

        if (spec.getFriendship() != null) {
            text.method_10852(class_2561.method_43470("§8Friendship §f| §c" + spec.getFriendship()));
            text.method_10852(class_2561.method_43470("\n"));
        }

        if (spec.getNature() != null) {
            text.method_10852(class_2561.method_43470("§8Nature §f| §7" + spec.getNature()));
        }

        return text;
    }
}
