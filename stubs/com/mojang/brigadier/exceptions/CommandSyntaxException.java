// Stand-in for brigadier's CommandSyntaxException, which Minecraft bundles.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
}
