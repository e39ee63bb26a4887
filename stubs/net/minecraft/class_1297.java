// Stand-in for Minecraft's Entity (intermediary class_1297): world, position, yaw, flags and the removed state.
package net.minecraft;

public class class_1297 {
    private final class_3218 world;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private boolean removed;

    public class_1297(class_3218 world) {
        this.world = world;
    }

    /** One game tick; the world calls it on every entity still in it. */
    public void method_5773() {
    }

    public void method_23327(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public float method_36454() {
        return yaw;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public boolean method_31481() {
        return removed;
    }

    public void method_31472() {
        removed = true;
    }

    // Invisibility, gravity and invulnerability change nothing here: nothing renders, falls or is hurt.
    public void method_5648(boolean invisible) {
    }

    public void method_5875(boolean noGravity) {
    }

    public void method_5684(boolean invulnerable) {
    }

    public class_3218 method_37908() {
        return world;
    }
}
