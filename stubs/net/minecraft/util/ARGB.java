package net.minecraft.util;

/** Stand-in for Minecraft's ARGB colour helpers. */
public final class ARGB {
    private ARGB() {
    }

    public static int opaque(int rgb) {
        return 0xFF000000 | rgb;
    }
}
