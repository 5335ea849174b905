package net.minecraft.client;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.server.level.ServerPlayer;

/** Stand-in for Minecraft's client: who it plays as, its font and its thread; nothing is rendered. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** Stands in for the LocalPlayer: the server's player this client plays as, or null. */
    public ServerPlayer player;
    public final Font font = new Font();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** The host is the client thread, so the task runs at once. */
    public void execute(Runnable task) {
        task.run();
    }

    public void disconnect() {
        // Listeners get a null handler here, unlike Fabric's event.
        ClientPlayConnectionEvents.DISCONNECT.forEach(listener -> listener.onPlayDisconnect(null, this));
        player = null;
    }
}
