package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's Font: 6 px a character. */
public class Font {
    public int width(Component text) {
        // Minecraft's Font sums each glyph's own width instead.
        return 6 * text.text().length();
    }
}
