// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222): keeps the messages and sounds it was sent.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final class_3244 field_13987 = new class_3244();
    private final MinecraftServer server;
    private final GameProfile profile;
    private int permissionLevel;
    private final List<class_2561> messages = new ArrayList<>();
    private final List<class_3414> sounds = new ArrayList<>();

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world);
        this.server = server;
        this.profile = profile;
    }

    public GameProfile method_7334() {
        return profile;
    }

    public UUID method_5667() {
        return profile.getId();
    }

    public MinecraftServer method_5682() {
        return server;
    }

    public class_3218 method_51469() {
        return method_37908();
    }

    public class_2168 method_5671() {
        return new class_2168(permissionLevel);
    }

    public boolean method_5687(int level) {
        return permissionLevel >= level;
    }

    /** The operator level, 0 to 4. */
    public void setPermissionLevel(int level) {
        this.permissionLevel = level;
    }

    /**
     * The overlay flag is ignored, so action-bar and chat messages land in one list, while
     * Minecraft shows overlay messages above the hotbar.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
    }

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound);
    }

    public class_3419 method_5634() {
        return class_3419.field_15248;
    }

    public List<class_2561> getMessages() {
        return messages;
    }

    public List<class_3414> getSounds() {
        return sounds;
    }
}
