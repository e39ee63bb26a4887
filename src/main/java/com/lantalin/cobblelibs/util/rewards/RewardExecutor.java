/*
 * Runs a list of reward action strings for one player, in order. execute fills in placeholders
 * first. executeSequential then handles one action at a time: it expands a [random] choice, strips
 * the [delay] and [chance] modifiers and rolls the chance. The action is then either skipped or
 * run through executeSingle, which dispatches on the leading tag. The next action starts only
 * after the current one has run, so each delay counts from the end of the previous action and the
 * delays add up.
 */
package com.lantalin.cobblelibs.util.rewards;

import com.lantalin.cobblelibs.util.scheduler.TickScheduler;
import com.lantalin.cobblelibs.util.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;

public class RewardExecutor {

    /**
     * The player whose name fills %player% and who receives the messages, titles, sounds and
     * permission commands.
     */
    private final class_3222 player;

    public RewardExecutor(class_3222 player) {
        this.player = player;
    }

    // 🚀 Entrada principal
    public void execute(List<String> actions, Map<String, String> placeholders) {
        // A null or empty list does nothing. A null placeholder map only skips the custom
        // substitution.
        if (actions == null || actions.isEmpty()) return;

        List<String> resolved = new ArrayList<>();

        for (String action : actions) {
            String resolvedAction = action;

            if (placeholders != null) {
                // Keys are replaced literally, in the map's iteration order. A value that contains
                // another key may therefore be replaced again by a later entry.
                for (Map.Entry<String, String> e : placeholders.entrySet()) {
                    resolvedAction = resolvedAction.replace(e.getKey(), e.getValue());
                }
            }

            // %player% is replaced after the custom placeholders, so a map entry keyed %player% is
            // applied first.
            resolvedAction = resolvedAction.replace("%player%", player.method_7334().getName());

            resolved.add(resolvedAction);
        }

        executeSequential(resolved, 0);
    }

    private void executeSequential(List<String> actions, int index) {
        // The recursion ends once index passes the last action.
        if (index >= actions.size()) return;

        // The text is trimmed so that a tag such as [random] or [command] still matches when there
        // are leading spaces.
        String raw = actions.get(index).trim();

        // 🎲 RANDOM
        raw = resolveRandom(raw);

        // Random expansion runs before the modifiers are stripped, so modifiers after the closing
        // brace survive. For example, "[random]{[message]a|[message]b} [delay]20" can become
        // "[message]a [delay]20".
        StringBuilder actionBuilder = new StringBuilder(raw);

        // ⏳🎲 MODIFIERS
        ActionModifiers modifiers = extractModifiers(actionBuilder);

        String action = actionBuilder.toString().trim();

        // 🎯 PROBABILIDAD
        int roll = ThreadLocalRandom.current().nextInt(100) + 1;
        // The roll is 1 to 100, so chance 100 always runs, chance 0 never runs, and chance 30 runs
        // on rolls 1 to 30. A skipped action's delay is not waited for, and the next action
        // proceeds at once.
        if (roll > modifiers.chance) {
            executeSequential(actions, index + 1); // skip
            return;
        }

        // Starting the next action from inside this task keeps the chain in order and makes each
        // delay begin after the previous action.
        Runnable execute = () -> {
            executeSingle(action);
            executeSequential(actions, index + 1);
        };

        // ⏳ DELAY usando exclusivamente TickScheduler
        if (modifiers.delay > 0) {
            TickScheduler.schedule(modifiers.delay, execute);
        } else {
            // Ejecuta directamente si no hay delay
            execute.run();
        }
    }

    /**
     * Dispatches on the leading tag. The substring offsets 9, 9, 7, 7 and 12 are the lengths of
     * the tags. An action with no known tag does nothing, and the chain continues.
     */
    private void executeSingle(String action) {
        if (action.startsWith("[command]")) {
            runCommand(action.substring(9).trim());
        } else if (action.startsWith("[message]")) {
            sendMessage(action.substring(9).trim());
        } else if (action.startsWith("[title]")) {
            String raw = action.substring(7).trim();
            // Splits on the first | only, so "[title]Hi|Sub|x" gives the title Hi and the subtitle
            // Sub|x.
            String[] split = raw.split("\\|", 2);
            String title = split[0].trim();
            String subtitle = split.length > 1 ? split[1].trim() : "";
            sendTitle(title, subtitle);
        } else if (action.startsWith("[sound]")) {
            playSound(action.substring(7).trim());
        } else if (action.startsWith("[permission]")) {
            handlePermission(action.substring(12).trim());
        }
    }

    // ⏳🎲 MODIFIERS
    private static class ActionModifiers {
        /**
         * The defaults mean run at once and always run.
         */
        int delay = 0;   // ticks
        int chance = 100; // %
    }

    /**
     * Removes every [delay] and [chance] marker together with the digits right after it. If a
     * marker repeats, the last one wins, and a marker with no digits falls back to a delay of 0 or
     * a chance of 100. For example, "[command]say hi [delay]40 [chance]25" leaves "[command]say
     * hi" with delay 40 and chance 25.
     */
    private ActionModifiers extractModifiers(StringBuilder action) {
        ActionModifiers modifiers = new ActionModifiers();

        int delayIndex;
        while ((delayIndex = action.indexOf("[delay]")) != -1) {
            int start = delayIndex + 7;
            int end = start;
            while (end < action.length() && Character.isDigit(action.charAt(end))) end++;

            modifiers.delay = parseInt(action.substring(start, end), 0);
            action.delete(delayIndex, end);
        }

        int chanceIndex;
        while ((chanceIndex = action.indexOf("[chance]")) != -1) {
            int start = chanceIndex + 8;
            int end = start;
            while (end < action.length() && Character.isDigit(action.charAt(end))) end++;

            modifiers.chance = parseInt(action.substring(start, end), 100);
            action.delete(chanceIndex, end);
        }

        return modifiers;
    }

    // 🎲 RANDOM
    private String resolveRandom(String action) {
        // Only actions that start with [random] are expanded. The text before the first { is
        // dropped, the options between the first { and the last } are split on |, and the text
        // after } is appended unchanged. Braces that are missing or out of order leave the action
        // as it is.
        if (!action.startsWith("[random]")) return action;

        int open = action.indexOf('{');
        int close = action.lastIndexOf('}');

        if (open == -1 || close == -1 || close <= open) return action;

        String content = action.substring(open + 1, close);
        String[] options = content.split("\\|");

        if (options.length == 0) return action;

        String picked = options[ThreadLocalRandom.current().nextInt(options.length)];
        String tail = action.substring(close + 1);

        return picked.trim() + tail;
    }

    // ✅ MENSAJE
    private void sendMessage(String msg) {
        class_2561 component = TextUtils.parseColoredFancyText(msg);
        player.method_7353(component, false);
    }

    // ✅ COMANDO
    private void runCommand(String command) {
        // With no server, the command is silently dropped.
        if (player.method_5682() == null) return;

        // The command source comes from the server's method_3739, not from the player. Any
        // exception thrown while the command runs is swallowed.
        class_2168 source = player.method_5682().method_3739();

        try {
            player.method_5682().method_3734().method_9235().execute(command, source);
        } catch (Exception ignored) {}
    }

    // ✅ TITLE
    private void sendTitle(String titleRaw, String subtitleRaw) {
        class_2561 title = TextUtils.parseColoredFancyText(titleRaw);
        class_2561 subtitle = TextUtils.parseColoredFancyText(subtitleRaw);

        // The packets go in this order: the one built from 10, 60 and 20, then the title, then the
        // subtitle only when its raw text is non-empty.
        player.field_13987.method_14364(new class_5905(10, 60, 20));
        player.field_13987.method_14364(new class_5904(title));
        if (!subtitleRaw.isEmpty()) {
            player.field_13987.method_14364(new class_5903(subtitle));
        }
    }

    // ✅ SOUND
    private void playSound(String soundId) {
        try {
            // An invalid id or any other failure is caught and ignored, so the chain continues
            // after a bad sound.
            class_3414 sound = class_3414.method_47908(class_2960.method_60654(soundId));

            player.method_37908().method_8396(
                    null,
                    player.method_24515(),
                    sound,
                    class_3419.field_15248,
                    1.0F,
                    1.0F
            );
        } catch (Exception ignored) {}
    }

    // ✅ PERMISSION (LuckPerms, desde la consola)
    private void handlePermission(String perm) {
        // The permission text is placed verbatim into a command string and sent through
        // runCommand, so it needs a server and its errors are swallowed.
        runCommand("lp user " + player.method_7334().getName() + " permission set " + perm + " true");
    }

    /**
     * Returns def for empty or non-numeric input, including digit runs too large for an int.
     */
    private int parseInt(String raw, int def) {
        try {
            return Integer.parseInt(raw);
        } catch (Exception e) {
            return def;
        }
    }
}
