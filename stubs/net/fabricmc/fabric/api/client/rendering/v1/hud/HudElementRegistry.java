package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

/**
 * Stand-in for Fabric's HUD registry: the mod's elements, drawn in order by render(); the vanilla
 * layers they are attached to are not drawn.
 */
public final class HudElementRegistry {
    private static final Map<Identifier, HudElement> ELEMENTS = new LinkedHashMap<>();

    private HudElementRegistry() {
    }

    /**
     * beforeId is ignored; Fabric draws the element just before that layer.
     */
    public static void attachElementBefore(Identifier beforeId, Identifier id, HudElement element) {
        ELEMENTS.put(id, element);
    }

    public static void render(GuiGraphicsExtractor graphics) {
        ELEMENTS.values().forEach(element -> element.render(graphics, null));
    }

    public interface HudElement {
        void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker);
    }
}
