/*
 * Tracks one cooldown against the wall clock. A start time of 0 marks a cooldown that was never
 * started, which counts as expired with nothing remaining. start() sets the start time to now and
 * also restarts a running cooldown. The duration is given either in milliseconds or as a unit
 * string read by parseCooldown.
 */
package com.lantalin.cobblelibs.util.time;

public class Cooldown {

    private final long durationMs;
    private long startTimeMs;

    public Cooldown(String duration) {
        this.durationMs = parseCooldown(duration);
        this.startTimeMs = 0; // 0 indica que no ha comenzado
    }

    public Cooldown(long durationMs) {
        this.durationMs = durationMs;
        this.startTimeMs = 0;
    }

    // ✅ Inicia el cooldown
    public void start() {
        this.startTimeMs = System.currentTimeMillis();
    }

    // ✅ ¿Ya terminó?
    public boolean isExpired() {
        if (startTimeMs == 0) return true; // Nunca empezó

        // A duration of 0 or less is expired right after start().
        return System.currentTimeMillis() - startTimeMs >= durationMs;
    }

    // ✅ Tiempo restante en ms
    public long getRemainingMs() {
        if (startTimeMs == 0) return 0;

        long elapsed = System.currentTimeMillis() - startTimeMs;
        long remaining = durationMs - elapsed;

        return remaining > 0 ? remaining : 0;
    }

    // ✅ Duración original
    public long getDurationMs() {
        return durationMs;
    }

    // ✅ Parseo de strings tipo 1w2d3h4m5s
    public static long parseCooldown(String input) {
        long totalMs = 0;
        StringBuilder num = new StringBuilder();

        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);

            if (Character.isDigit(c)) {
                num.append(c);
            } else if (c == 'w' || c == 'd' || c == 'h' || c == 'm' || c == 's') {
                long val = Long.parseLong(num.toString());

                switch (c) {
                    case 'w' -> totalMs += val * 7 * 24 * 3600 * 1000;
                    case 'd' -> totalMs += val * 24 * 3600 * 1000;
                    case 'h' -> totalMs += val * 3600 * 1000;
                    case 'm' -> totalMs += val * 60 * 1000;
                    case 's' -> totalMs += val * 1000;
                }

                num.setLength(0);
            }
        }

        return totalMs;
    }
}
