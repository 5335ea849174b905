package com.welvavan;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Mod config persisted to {@code config/welvavan.json}.
 * Edited via Mod Menu + Cloth Config, or by manual JSON edits.
 */
public final class WelvaVanConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FabricLoader.getInstance()
            .getConfigDir()
            .resolve("welvavan.json");

    /** Master switch. When false, no drain and max-health modifier is removed. */
    public boolean enabled = true;
    /** Seconds between drop events (90 = 1.5 minutes). */
    public int intervalSeconds = 90;
    /** Hearts removed per interval (supports half heart = 0.5). */
    public double heartsLostPerInterval = 1.0;
    /** Starting max hearts when the run begins (vanilla is 10). */
    public double startingHearts = 10.0;
    /** Floor — drain stops once max health reaches this (0.5 = half heart). */
    public double minimumHearts = 0.5;
    /** Only count down in Survival and Adventure. */
    public boolean onlySurvivalAdventure = true;
    /** Chat message when max hearts actually drop. */
    public boolean notifyOnLoss = true;
    /** Show time remaining until next heart loss above the hotbar. */
    public boolean showCountdownTimer = true;
    /** Sound played on heart loss. */
    public LossSound lossSound = LossSound.HURT;
    /**
     * When true, only the target player drains; everyone else is fully safe.
     * Set on the host for LAN; set in the server's config dir for dedicated servers.
     */
    public boolean targetMode = false;
    /** Minecraft username of the runner/target when {@link #targetMode} is on (case-insensitive). */
    public String targetPlayerName = "";

    /**
     * A missing file, unreadable file or JSON null all fall back to defaults; the result is then
     * sanitized and written back, so missing keys get filled in on disk.
     */
    public static WelvaVanConfig load() {
        WelvaVanConfig config = new WelvaVanConfig();
        if (Files.exists(PATH)) {
            try (Reader reader = Files.newBufferedReader(PATH)) {
                WelvaVanConfig loaded = GSON.fromJson(reader, WelvaVanConfig.class);
                if (loaded != null) {
                    config = loaded;
                }
            } catch (IOException | JsonParseException e) {
                WelvaVanMod.LOGGER.error("Failed to read config, using defaults", e);
            }
        }
        config.sanitize();
        config.save();
        return config;
    }

    /**
     * Sanitizes before writing so values typed into the config screen are clamped before they are
     * persisted.
     */
    public void save() {
        sanitize();
        try {
            Files.createDirectories(PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(PATH)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            WelvaVanMod.LOGGER.error("Failed to write config", e);
        }
    }

    /**
     * Order matters: startingHearts is clamped before minimumHearts is capped by it, so the floor
     * can never exceed the start.
     */
    public void sanitize() {
        intervalSeconds = Math.max(1, intervalSeconds);
        heartsLostPerInterval = snapToHalfHearts(Math.max(0.5, heartsLostPerInterval));
        startingHearts = snapToHalfHearts(Math.max(0.5, startingHearts));
        // Example: start 3.0, min 5.0 gives min 3.0, so maxLoss becomes 0 and no drain happens.
        minimumHearts = snapToHalfHearts(Math.max(0.5, Math.min(minimumHearts, startingHearts)));
        if (lossSound == null) {
            lossSound = LossSound.HURT;
        }
        if (targetPlayerName == null) {
            targetPlayerName = "";
        } else {
            targetPlayerName = targetPlayerName.trim();
        }
    }

    /** Whether this player is allowed to drain (always true when {@link #targetMode} is off). */
    public boolean isTargeted(String playerName) {
        if (!enabled) {
            return false;
        }
        if (!targetMode) {
            return true;
        }
        return targetPlayerName != null
                && !targetPlayerName.isEmpty()
                && playerName != null
                && targetPlayerName.equalsIgnoreCase(playerName);
    }

    /**
     * 20 ticks per second at the normal server rate; 90 s gives 1800 ticks.
     */
    public int intervalTicks() {
        return intervalSeconds * 20;
    }

    public int startingHealth() {
        return toHealthPoints(startingHearts);
    }

    public int minimumHealth() {
        return toHealthPoints(minimumHearts);
    }

    public int healthLostPerInterval() {
        return toHealthPoints(heartsLostPerInterval);
    }

    /** Converts hearts to vanilla health points (1 heart = 2 HP). */
    public static int toHealthPoints(double hearts) {
        // Rounds to whole HP: 1.5 hearts gives 3 HP, and 0.3 hearts gives 1 HP.
        return (int) Math.round(hearts * 2.0);
    }

    public static double toHearts(int healthPoints) {
        return healthPoints / 2.0;
    }

    /**
     * Rounds to the nearest 0.5: 1.3 gives 1.5, and 1.2 gives 1.0.
     */
    private static double snapToHalfHearts(double hearts) {
        return Math.round(hearts * 2.0) / 2.0;
    }
}
