package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerPlayer;

/** Stand-in for Fabric's ServerPlayerEvents: fired by the stand-in server when a player joins. */
public final class ServerPlayerEvents {
    public static final Event<Join> JOIN = new Event<>();

    private ServerPlayerEvents() {
    }

    public interface Join {
        void onJoin(ServerPlayer player);
    }
}
