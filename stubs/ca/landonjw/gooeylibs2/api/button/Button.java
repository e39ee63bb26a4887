// Stand-in for GooeyLibs' Button: a displayed item that handles clicks.
package ca.landonjw.gooeylibs2.api.button;

import net.minecraft.class_1799;

public interface Button {
    class_1799 getDisplay();

    void onClick(ButtonAction action);
}
