// Stand-in for Minecraft's CommandManager (intermediary class_2170); the game's commands are not rebuilt.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public CommandDispatcher<class_2168> method_9235() {
        return dispatcher;
    }
}
