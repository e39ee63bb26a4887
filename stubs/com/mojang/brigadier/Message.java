// Stand-in for brigadier's Message, which Minecraft bundles.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
