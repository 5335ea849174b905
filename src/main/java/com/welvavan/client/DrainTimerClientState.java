/*
 * Keeps the latest drain countdown from the server in static fields, so the HUD can read it each
 * frame. update clamps negative tick counts to zero and clear resets both fields.
 */
package com.welvavan.client;

public final class DrainTimerClientState {

    private static int remainingTicks;
    private static boolean active;

    private DrainTimerClientState() {
    }

    public static void update(int remainingTicks, boolean active) {
        DrainTimerClientState.remainingTicks = Math.max(0, remainingTicks);
        DrainTimerClientState.active = active;
    }

    public static void clear() {
        remainingTicks = 0;
        active = false;
    }

    public static boolean isActive() {
        return active;
    }

    public static int getRemainingTicks() {
        return remainingTicks;
    }

    /** Countdown as m:ss (rounded up to the next whole second). */
    public static String formatCountdown() {
        // Adding 19 before dividing by 20 ticks per second rounds up. For example, 21 ticks gives
        // 40 / 20 = 2 seconds, shown as 0:02.
        int totalSeconds = (remainingTicks + 19) / 20;
        if (totalSeconds < 0) {
            totalSeconds = 0;
        }
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return minutes + ":" + String.format("%02d", seconds);
    }
}
