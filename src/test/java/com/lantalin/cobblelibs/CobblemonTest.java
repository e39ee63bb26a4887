/*
 * Checks the Cobblemon helpers against one fully set Pikachu. The tests cover its lore lines and
 * display name, the hover text of a parsed spec, and how specs are printed, parsed and matched,
 * including their case rules. They also check the IV and EV totals and percentages. Expected
 * strings go through TextUtils.toFancyText, so they compare on the same converted text that the
 * lore produces.
 */
package com.lantalin.cobblelibs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.api.abilities.Ability;
import com.cobblemon.mod.common.api.abilities.AbilityTemplate;
import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.api.pokemon.egg.EggGroup;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.Nature;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.lantalin.cobblelibs.util.cobblemon.CobbleHoverFormatter;
import com.lantalin.cobblelibs.util.cobblemon.CobbleLore;
import com.lantalin.cobblelibs.util.cobblemon.CobbleSpec;
import com.lantalin.cobblelibs.util.cobblemon.CobbleStatsUtils;
import com.lantalin.cobblelibs.util.text.TextUtils;

import java.util.EnumSet;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5251;

import org.junit.jupiter.api.Test;

class CobblemonTest {
    /** Level 10 shiny male Pikachu, Electric / Fairy, IVs 31/20/10, 252 HP EVs, large and not breedable. */
    static Pokemon pikachu() {
        // Both types are set, so the lore and the spec show two types.
        FormData form = new FormData("Normal", new ElementalType("Electric"), new ElementalType("Fairy"), List.of());
        Pokemon pokemon = new Species("Pikachu", 25, form, EnumSet.of(EggGroup.FIELD, EggGroup.FAIRY)).create(10);
        pokemon.setGender(Gender.MALE);
        pokemon.setShiny(true);
        pokemon.setTradeable(false);
        pokemon.setAbility(new Ability(new AbilityTemplate("static")));
        pokemon.setNature(new Nature(class_2960.method_60655("cobblemon", "modest")));
        pokemon.setFriendship(70);
        pokemon.setCaughtBall(new PokeBall(class_2960.method_60655("cobblemon", "ultra_ball")));
        pokemon.setOriginalTrainerName("Ash");
        pokemon.getMoveSet().add(new Move("thunderbolt"));
        pokemon.getMoveSet().add(new Move("quickattack"));
        // Size and breedable come from persistent data, not from fields of the Pokémon.
        pokemon.getPersistentData().method_10582("size", "Large");
        pokemon.getPersistentData().method_10556("breedable", false);
        pokemon.getIvs().set(Stats.HP, 31);
        pokemon.getIvs().set(Stats.ATTACK, 20);
        pokemon.getIvs().set(Stats.DEFENCE, 10);
        pokemon.getEvs().set(Stats.HP, 252);
        return pokemon;
    }

    @Test
    void loreAndNameAreComputedFromThePokemon() {
        Pokemon pokemon = pikachu();
        // The IV total is 31 + 20 + 10 = 61 of 6 × 31 = 186, which is 32.80%. The EV total is 252
        // of 510, which is 49.41%. "Common" is not set on the fixture; it comes out of the lore
        // code.
        List<String> expected = Stream.of("", "Rarity | Common", "Form | Normal", "Tradeable | No", "Breedable | No", "",
                "Types | Electric / Fairy", "", "Moves", "  • thunderbolt", "  • quickattack", "",
                "Ability | cobblemon.ability.static", "Nature | cobblemon.nature.modest", "",
                "Friendship | 70", "Size | Large", "Ball | ultra_ball", "",
                "IVs", "HP: 31 / ATK: 20 / DEF: 10", "SPA: 0 / SPD: 0 / SPE: 0", "Total | 61 (" + String.format("%.2f", 6100f / 186) + "%)", "",
                "EVs", "HP: 252 / ATK: 0 / DEF: 0", "SPA: 0 / SPD: 0 / SPE: 0", "Total | 252 (" + String.format("%.2f", 25200f / 510) + "%)", "",
                "Egg Groups | FIELD, FAIRY", "Dex | #25", "Owner | Ash").map(TextUtils::toFancyText).toList();
        List<class_2561> lore = CobbleLore.format(pokemon);
        assertEquals(expected, lore.stream().map(class_2561::getString).toList());
        // The first part of the Rarity line carries this exact colour.
        assertEquals(class_5251.method_27717(0xA8AFB8), lore.get(1).getSiblings().get(0).getStyle().color());

        class_2561 name = CobbleLore.formatDisplayName(pokemon);
        // The name is built from the species, ♂ for male, the level, and ✦ because the Pokémon is
        // shiny.
        assertEquals(TextUtils.toFancyText("Pikachu ♂ Lv. 10 ✦"), name.getString());
        assertEquals(class_5251.method_27717(0x6FAFD6), name.getSiblings().get(1).getStyle().color());
        // A null Pokémon gives "Unknown" instead of failing.
        assertEquals(TextUtils.toFancyText("Unknown"), CobbleLore.formatDisplayName(null).getString());
    }

    @Test
    void hoverTextShowsTheHeaderAndOnlyTheSetParts() {
        CobbleSpec spec = CobbleSpec.fromString("pikachu,lvl:5,shiny:true,gender:male,types:electric,nature:modest");
        // Only the fields the spec sets appear as lines: lvl:5 becomes Lvl.5, male becomes M and
        // shiny adds the star. The displayed name is the second argument.
        assertEquals("§8Name §f| §7Pikachu §aLvl.5 §7(§bM§7) §7(§e✶§7)\n§8Type §f| §7Electric\n§8Nature §f| §7Modest",
                CobbleHoverFormatter.format(spec, "Pikachu").getString());
    }

    @Test
    void specFromPokemonPrintsAndMatchesAParsedFilter() {
        CobbleSpec pokemon = CobbleSpec.fromPokemon(pikachu());
        // Gender and nature come out capitalised. The first type is printed as type and both types
        // as types.
        assertEquals("pikachu, lvl:10, shiny:true, size:Large, moves:thunderbolt,quickattack, ability:static, "
                + "abilities:static, friendship:70, gender:Male, type:Electric, types:Electric,Fairy, nature:Modest", pokemon.toString());
        // Parsing the printed form gives back an equal spec.
        assertEquals(pokemon, CobbleSpec.fromString(pokemon.toString()));
        // Species, gender, nature and types match in any case. A listed move or type matches when
        // the Pokémon has it among others.
        assertTrue(CobbleSpec.fromString("Pikachu,lvl:10,shiny:true,gender:MALE,types:fairy,nature:MODEST,moves:thunderbolt").matches(pokemon));
    }

    @Test
    void specParsingRules() {
        // Blanks are trimmed. The first bare word is the species and the later bare word raichu is
        // dropped. level is read as lvl, shiny:yes becomes false and colour:red is dropped.
        // ability keeps everything after its first colon.
        CobbleSpec spec = CobbleSpec.fromString(" pikachu , raichu, level:12, shiny:yes, types:FIRE, colour:red, ability:x:y");
        assertEquals("pikachu", spec.getSpecies());
        assertEquals(12, spec.getLevel());
        assertEquals(false, spec.getShiny());
        assertEquals(List.of("Fire"), spec.getTypes());
        assertEquals("x:y", spec.getAbility());
        assertEquals("pikachu, lvl:12, shiny:false, ability:x:y, types:Fire", spec.toString());
        // A level that is not a number is left unset.
        assertNull(CobbleSpec.fromString("lvl:ten").getLevel());
        assertEquals(List.of("a", "b"), CobbleSpec.fromString("moves:a,b").getMoves());
        // A blank spec prints as "any".
        assertEquals("any", CobbleSpec.fromString(" ").toString());
    }

    @Test
    void specMatchingChecksOnlyTheSetFields() {
        CobbleSpec pokemon = CobbleSpec.fromPokemon(pikachu());
        // A spec with no fields matches any Pokémon, but not null, as shown at the end.
        assertTrue(CobbleSpec.empty().matches(pokemon));
        // type:fairy matches although the printed type is Electric. Species and size match in any
        // case.
        assertTrue(CobbleSpec.fromString("PIKACHU,size:large,type:fairy").matches(pokemon));
        assertFalse(CobbleSpec.fromString("lvl:11").matches(pokemon));
        // A field the filter sets fails against a spec where it is unset.
        assertFalse(CobbleSpec.fromString("type:fairy").matches(CobbleSpec.empty()));
        assertFalse(CobbleSpec.fromString("types:fire").matches(pokemon));
        assertFalse(CobbleSpec.fromString("moves:surf").matches(pokemon));
        // Moves and abilities, unlike species, match only with the same case.
        assertFalse(CobbleSpec.fromString("moves:Thunderbolt").matches(pokemon));
        assertFalse(CobbleSpec.fromString("ability:Static").matches(pokemon));
        assertFalse(CobbleSpec.empty().matches(null));
    }

    @Test
    void ivAndEvTotalsAndPercentages() {
        Pokemon pokemon = pikachu();
        assertEquals(61, CobbleStatsUtils.getIvsTotal(pokemon.getIvs()));
        // 61 of 186 gives about 32.796%, and 252 of 510 gives about 49.412%.
        assertEquals(6100f / 186, CobbleStatsUtils.getIvsPercent(pokemon.getIvs()), 1e-4);
        assertEquals(252, CobbleStatsUtils.getEvsTotal(pokemon.getEvs()));
        assertEquals(25200f / 510, CobbleStatsUtils.getEvsPercent(pokemon.getEvs()), 1e-4);
    }
}
