// Stand-in for GooeyLibs' ButtonAction: the click a button receives.
package ca.landonjw.gooeylibs2.api.button;

import net.minecraft.class_3222;

public class ButtonAction {
    private final class_3222 player;

    public ButtonAction(class_3222 player) {
        this.player = player;
    }

    public class_3222 getPlayer() {
        return player;
    }
}
