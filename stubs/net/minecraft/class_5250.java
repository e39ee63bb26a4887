// Stand-in for Minecraft's MutableText (intermediary class_5250): content, arguments, style and appended siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * equals is not overridden, so texts with the same content, style and siblings are still unequal,
 * unlike the real MutableText.
 */
public class class_5250 implements class_2561 {
    private final String content;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String content, Object... args) {
        this.content = content;
        this.args = args;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    public Object[] getArgs() {
        return args;
    }

    @Override
    public List<class_2561> getSiblings() {
        return siblings;
    }

    @Override
    public class_2583 getStyle() {
        return style;
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(content);
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }

    @Override
    public String toString() {
        // The real MutableText prints its component tree here, not the flattened string followed
        // by the arguments.
        return getString() + (args.length == 0 ? "" : Arrays.toString(args));
    }
}
