package com.welvavan;

import com.welvavan.network.DrainTimerPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.server.level.ServerPlayer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Health Drain — lowers max health on a timer. Config at config/welvavan.json
 * (or Mod Menu when Cloth Config is present).
 */
public class WelvaVanMod implements ModInitializer {
    public static final String MOD_ID = "welvavan";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static WelvaVanConfig config;

    /**
     * Order: config, attachments, payload type, then events. Ticking handlers need both the config
     * and the attachment types.
     */
    @Override
    public void onInitialize() {
        // Config first — attachments and handlers read it.
        config = WelvaVanConfig.load();

        // Attachments before networking/server events (see bootstrap javadoc).
        WelvaVanAttachments.bootstrap();

        // The payload type must be registered before any syncTimer call sends it.
        PayloadTypeRegistry.clientboundPlay().register(DrainTimerPayload.TYPE, DrainTimerPayload.CODEC);

        ServerPlayerEvents.JOIN.register(player -> WelvaVanHandler.onJoin(player, getConfig()));

        // Runs once per tick after the world update, so a paused integrated server causes no
        // drain.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            WelvaVanConfig current = getConfig();
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                WelvaVanHandler.tickPlayer(player, current);
            }
        });

        LOGGER.info(
                "Health Drain ready \u2014 lose {} heart(s) every {}s (min {}). Config: Mods menu or config/welvavan.json",
                config.heartsLostPerInterval,
                config.intervalSeconds,
                config.minimumHearts
        );
    }

    /**
     * Returns the current instance; reloadConfig replaces it, and the tick loop reads it fresh
     * each tick.
     */
    public static WelvaVanConfig getConfig() {
        return config;
    }

    /** Reloads the config from disk. */
    public static void reloadConfig() {
        config = WelvaVanConfig.load();
    }
}
