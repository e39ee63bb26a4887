/*
 * Base type for the reward animations. The shown subclasses store the player, position and rewards
 * passed to start in these protected fields.
 */
package com.lantalin.cobblelibs.util.animations;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3222;

public abstract class Animation {
   protected class_3222 player;
   protected class_243 position;
   protected List<class_1799> rewards;
   public abstract void start(class_3222 player, class_243 position, List<class_1799> rewards);
}
