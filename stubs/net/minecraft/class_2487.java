// Stand-in for Minecraft's NbtCompound (intermediary class_2487): named string and boolean values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {
    /**
     * Values stay plain Java objects, so a boolean is kept as a Boolean; the real compound stores
     * it as a byte element.
     */
    private final Map<String, Object> values = new HashMap<>();

    public String method_10558(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    public boolean method_10577(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    public void method_10556(String key, boolean value) {
        values.put(key, value);
    }
}
