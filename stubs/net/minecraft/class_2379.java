// Stand-in for Minecraft's EulerAngle (intermediary class_2379).
package net.minecraft;

public record class_2379(float pitch, float yaw, float roll) {
}
