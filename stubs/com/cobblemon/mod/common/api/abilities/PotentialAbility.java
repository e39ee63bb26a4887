// Stand-in for Cobblemon's PotentialAbility: an ability a form may have, and of which type.
package com.cobblemon.mod.common.api.abilities;

public interface PotentialAbility {
    AbilityTemplate getTemplate();

    Object getType();
}
