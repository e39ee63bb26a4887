// Stand-in for Minecraft's ServerWorld (intermediary class_3218): holds and ticks entities, records sounds.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 {
    private final List<class_1297> entities = new ArrayList<>();
    private final List<class_3414> sounds = new ArrayList<>();

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound);
    }

    /** One server tick: every entity still in the world ticks, then removed ones are dropped. */
    public void tick() {
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (!entity.method_31481()) entity.method_5773();
        }
        entities.removeIf(class_1297::method_31481);
    }

    public List<class_1297> getEntities() {
        return entities;
    }

    public List<class_3414> getSounds() {
        return sounds;
    }
}
