// Stand-in for GooeyLibs' UIManager: which page each player has open; click(player, slot) plays the player's part.
package ca.landonjw.gooeylibs2.api;

import ca.landonjw.gooeylibs2.api.button.Button;
import ca.landonjw.gooeylibs2.api.button.ButtonAction;
import ca.landonjw.gooeylibs2.api.page.GooeyPage;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_3222;

public final class UIManager {
    private static final Map<UUID, GooeyPage> OPEN = new ConcurrentHashMap<>();

    private UIManager() {}

    public static void openUIForcefully(class_3222 player, GooeyPage page) {
        OPEN.put(player.method_5667(), page);
    }

    public static void closeUI(class_3222 player) {
        OPEN.remove(player.method_5667());
    }

    public static GooeyPage getOpenPage(class_3222 player) {
        return OPEN.get(player.method_5667());
    }

    /** The player clicks a slot of the page open for them; the button there, if any, handles it. */
    public static void click(class_3222 player, int slot) {
        GooeyPage page = getOpenPage(player);
        Button button = page == null ? null : page.getTemplate().get(slot);
        if (button != null) button.onClick(new ButtonAction(player));
    }
}
