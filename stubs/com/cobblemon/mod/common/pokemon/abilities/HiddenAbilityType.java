// Stand-in for Cobblemon's HiddenAbilityType: the type of a form's hidden potential ability.
package com.cobblemon.mod.common.pokemon.abilities;

public final class HiddenAbilityType {
}
