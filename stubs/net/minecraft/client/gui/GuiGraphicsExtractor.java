package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's GUI drawing: keeps each text drawn, with its position and colour. */
public class GuiGraphicsExtractor {
    public final List<String> drawn = new ArrayList<>();
    private final int width;
    private final int height;

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public void textWithBackdrop(Font font, Component text, int x, int y, int width, int color) {
        drawn.add(String.format("\"%s\" at %d,%d width %d colour %08X", text.text(), x, y, width, color));
    }
}
