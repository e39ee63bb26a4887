// Stand-in for Cobblemon's EVs.
package com.cobblemon.mod.common.pokemon;

public class EVs extends PokemonStats {
}
