package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.resources.Identifier;

/** Stand-in for Fabric's VanillaHudElements: ids of the vanilla HUD layers. */
public final class VanillaHudElements {
    public static final Identifier HEALTH_BAR = Identifier.fromNamespaceAndPath("minecraft", "health_bar");

    private VanillaHudElements() {
    }
}
