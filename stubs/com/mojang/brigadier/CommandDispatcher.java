// Stand-in for brigadier's CommandDispatcher, which Minecraft bundles: the game's commands are not rebuilt,
// so it prints and keeps each command line it is given.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private final List<String> executed = new ArrayList<>();

    public int execute(String input, S source) throws CommandSyntaxException {
        System.out.println("[server] /" + input);
        executed.add(input);
        return 1;
    }

    public List<String> getExecuted() {
        return executed;
    }
}
