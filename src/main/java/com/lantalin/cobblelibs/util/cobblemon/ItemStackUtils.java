package com.lantalin.cobblelibs.util.cobblemon;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

public class ItemStackUtils {

    /**
     * Returns a copy of {@code base} with the given {@code name} and {@code lore} applied.
     * Any null/empty arguments are skipped (won't overwrite existing data).
     *
     * @param base The base ItemStack (will NOT be mutated).
     * @param name Optional item name (null to skip).
     * @param lore Optional lore lines (null or empty to skip).
     * @return A new ItemStack with the requested name/lore applied.
     */
    public static class_1799 withNameAndLore(class_1799 base, class_2561 name, List<class_2561> lore) {
        // Work on a copy so the caller's stack is never changed.
        class_1799 copy = base.method_7972();

        if (name != null) {
            // Null name leaves any existing custom name in place.
            copy.method_57379(class_9334.field_50239, name);
        }

        if (lore != null && !lore.isEmpty()) {
            // Null or empty lore keeps existing lore instead of clearing it.
            copy.method_57379(class_9334.field_49632, new class_9290(lore));
        }

        return copy;
    }


}
