/*
 * Checks the rules directly, with no entrypoints and no server ticks: sanitizing and targeting on
 * a fresh WelvaVanConfig, WelvaVanHandler.tickPlayer on a player that never joined, countdown
 * formatting and config loading. The config is passed to tickPlayer explicitly, so it does not
 * depend on the one the mod loaded.
 */
package com.welvavan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvavan.client.DrainTimerClientState;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

/** The rules the jobs rest on. */
class RulesTest {
    private final WelvaVanConfig config = new WelvaVanConfig();
    private final ServerPlayer player = new ServerPlayer(new MinecraftServer(), "Steve", GameType.SURVIVAL);

    @Test
    void sanitizeClampsSnapsAndFixes() {
        config.intervalSeconds = 0;
        config.heartsLostPerInterval = 1.3;
        config.startingHearts = 3.2;
        config.minimumHearts = 5;
        config.lossSound = null;
        config.targetPlayerName = null;
        config.sanitize();
        assertEquals(1, config.intervalSeconds);
        assertEquals(1.5, config.heartsLostPerInterval);
        assertEquals(3.0, config.startingHearts);
        assertEquals(3.0, config.minimumHearts);
        assertEquals(LossSound.HURT, config.lossSound);
        assertEquals("", config.targetPlayerName);
    }

    @Test
    void isTargetedFollowsModeNameAndSwitch() {
        assertTrue(config.isTargeted("Alex"));
        config.targetMode = true;
        config.targetPlayerName = "steve";
        assertTrue(config.isTargeted("Steve"));
        assertFalse(config.isTargeted("Alex"));
        config.targetPlayerName = "";
        assertFalse(config.isTargeted("Steve"));
        config.targetMode = false;
        config.enabled = false;
        assertFalse(config.isTargeted("Steve"));
    }

    @Test
    void severalIntervalsAtOnceAfterTheIntervalIsShortened() {
        config.intervalSeconds = 1;
        player.setAttached(WelvaVanAttachments.DRAIN_TICKS, 100);
        WelvaVanHandler.tickPlayer(player, config);
        assertEquals(10, player.getMaxHealth());
        assertEquals(1, player.getAttachedOrCreate(WelvaVanAttachments.DRAIN_TICKS));
        assertEquals(List.of("Max health reduced to 5 hearts."), player.chat);
    }

    @Test
    void chatNamesHalfAndSingleHearts() {
        config.intervalSeconds = 1;
        config.startingHearts = 2;
        config.heartsLostPerInterval = 0.5;
        for (int i = 0; i < 60; i++) {
            WelvaVanHandler.tickPlayer(player, config);
        }
        assertEquals(List.of("Max health reduced to 1.5 hearts.", "Max health reduced to 1 heart.",
                "Max health reduced to half a heart."), player.chat);
    }

    @Test
    void countdownRoundsUpToWholeSeconds() {
        DrainTimerClientState.update(21, true);
        assertEquals("0:02", DrainTimerClientState.formatCountdown());
        DrainTimerClientState.update(20, true);
        assertEquals("0:01", DrainTimerClientState.formatCountdown());
        DrainTimerClientState.update(-5, true);
        assertEquals("0:00", DrainTimerClientState.formatCountdown());
        DrainTimerClientState.update(1800, true);
        assertEquals("1:30", DrainTimerClientState.formatCountdown());
    }

    @Test
    void loadFallsBackToDefaultsAndWritesMissingKeys() throws Exception {
        Path file = Path.of("config", "welvavan.json");
        Files.deleteIfExists(file);
        assertEquals(90, WelvaVanConfig.load().intervalSeconds);
        Files.writeString(file, "null");
        assertEquals(90, WelvaVanConfig.load().intervalSeconds);
        Files.writeString(file, "{\"intervalSeconds\": \"7s\"}");
        assertEquals(90, WelvaVanConfig.load().intervalSeconds);
        Files.writeString(file, "{\"intervalSeconds\": 7}");
        assertEquals(7, WelvaVanConfig.load().intervalSeconds);
        assertTrue(Files.readString(file).contains("\"notifyOnLoss\": true"));
    }
}
