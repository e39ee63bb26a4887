// Stand-in for Minecraft's Text (intermediary class_2561); no language is loaded, so a translatable answers its key.
package net.minecraft;

import com.mojang.brigadier.Message;

import java.util.List;

public interface class_2561 extends Message {
    static class_5250 method_43470(String literal) {
        return new class_5250(literal);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(key);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, args);
    }

    static class_5250 method_43473() {
        return new class_5250("");
    }

    List<class_2561> getSiblings();

    class_2583 getStyle();
}
