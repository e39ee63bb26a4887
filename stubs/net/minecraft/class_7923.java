// Stand-in for Minecraft's Registries (intermediary class_7923): the item registry, holding the items of class_1802.
package net.minecraft;

import java.util.Map;

public final class class_7923 {
    /**
     * Holds only eight items, and an unregistered item's id is null here, where Minecraft answers
     * minecraft:air.
     */
    public static final class_2378<class_1792> field_41178 = new class_2378<>();

    static {
        Map.of("barrier", class_1802.field_8077, "emerald", class_1802.field_8687, "redstone", class_1802.field_8725,
                "paper", class_1802.field_8407, "arrow", class_1802.field_8107, "gray_dye", class_1802.field_8298,
                "gray_stained_glass_pane", class_1802.field_8871, "lime_stained_glass_pane", class_1802.field_8581)
                .forEach((path, item) -> class_2378.method_10230(field_41178, class_2960.method_60655("minecraft", path), item));
    }

    private class_7923() {}
}
