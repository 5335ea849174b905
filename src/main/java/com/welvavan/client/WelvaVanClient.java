/*
 * Connects the client side of the drain timer. Server payloads write the shared static state in
 * DrainTimerClientState, a disconnect resets it, and a HUD element drawn before the health bar
 * reads it on every frame.
 */
package com.welvavan.client;

import com.welvavan.WelvaVanMod;
import com.welvavan.network.DrainTimerPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;

public class WelvaVanClient implements ClientModInitializer {

    private static final Identifier HUD_ID = Identifier.fromNamespaceAndPath(WelvaVanMod.MOD_ID, "drain_timer");

    @Override
    public void onInitializeClient() {
        // The receiver callback can run off the render thread, so execute queues the state write
        // onto the client thread that also runs renderTimer.
        ClientPlayNetworking.registerGlobalReceiver(DrainTimerPayload.TYPE, (payload, context) ->
                context.client().execute(() -> DrainTimerClientState.update(payload.remainingTicks(), payload.active())));

        // Without this reset, an active countdown from the previous server would keep showing
        // until a new payload arrives.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> DrainTimerClientState.clear());

        HudElementRegistry.attachElementBefore(VanillaHudElements.HEALTH_BAR, HUD_ID, WelvaVanClient::renderTimer);
    }

    private static void renderTimer(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        // The config check runs first, so turning the option off hides the text even while a
        // countdown is active.
        if (!WelvaVanMod.getConfig().showCountdownTimer) return;
        if (!DrainTimerClientState.isActive()) return;

        Minecraft client = Minecraft.getInstance();
        if (client.player == null) return;

        Component text = Component.literal("Next heart: " + DrainTimerClientState.formatCountdown());
        Font font = client.font;
        int textWidth = font.width(text);
        // Subtracting the text width before halving centres the line. The y position sits a fixed
        // 55 GUI pixels above the bottom edge.
        int x = (graphics.guiWidth() - textWidth) / 2;
        int y = graphics.guiHeight() - 55;

        int color = ARGB.opaque(0xFFFFFF);
        graphics.textWithBackdrop(font, text, x, y, textWidth, color);
    }
}
