/*
 * Drives the mod through its entrypoints with a new server for each test, checking drain,
 * messages, game-mode pauses, targeting, persistence, the config file, the config screen and the
 * HUD. Entrypoints run once for the class, while each test starts from a deleted config file
 * reloaded to defaults with a 1-second interval, so one loss happens every 20 ticks. Health is
 * counted in half hearts: the default 20 is 10 hearts, and a default loss takes 2.
 */
package com.welvavan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** One test a job, through the entrypoints in fabric.mod.json and the stand-in host. */
class HealthDrainTest {
    private static final Path FILE = Path.of("config", "welvavan.json");
    private final MinecraftServer server = new MinecraftServer();
    /**
     * The object the mod reads on every tick, so tests change its fields between ticks and the
     * change applies on the next tick.
     */
    private WelvaVanConfig config;

    @BeforeAll
    static void start() throws Exception {
        // Event.register appends, so running the entrypoints again for each test would call every
        // listener once more.
        Files.deleteIfExists(FILE);
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);
    }

    @BeforeEach
    void defaults() throws Exception {
        Files.deleteIfExists(FILE);
        WelvaVanMod.reloadConfig();
        config = WelvaVanMod.getConfig();
        config.intervalSeconds = 1;
    }

    private ServerPlayer join(String name, GameType mode, boolean local) {
        ServerPlayer player = new ServerPlayer(server, name, mode);
        if (local) {
            Minecraft.getInstance().player = player;
        }
        server.join(player);
        return player;
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    private static List<String> hud() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(320, 240);
        HudElementRegistry.render(graphics);
        return graphics.drawn;
    }

    /**
     * defaults() deleted the file, so its presence shows that reloading writes it; joining as the
     * local player then brings up one HUD element.
     */
    @Test
    void startLoadsConfigAndSendsTheTimerToTheClient() {
        assertTrue(Files.exists(FILE));
        join("Steve", GameType.SURVIVAL, true);
        assertEquals(1, hud().size());
    }

    @Test
    void drainStopsAtTheFloorWithCurrentHealthClamped() {
        config.minimumHearts = 9.5;
        config.heartsLostPerInterval = 2;
        ServerPlayer steve = join("Steve", GameType.SURVIVAL, true);
        tick(19);
        assertEquals(20, steve.getMaxHealth());
        tick(1);
        assertEquals(19, steve.getMaxHealth());
        assertEquals(19, steve.getHealth());
        assertEquals(List.of(), hud());
        tick(40);
        assertEquals(List.of("Max health reduced to 9.5 hearts."), steve.chat);
        assertEquals(19, steve.getMaxHealth());
    }

    @Test
    void lossSendsChatAndSoundUnlessSwitchedOff() {
        ServerPlayer steve = join("Steve", GameType.SURVIVAL, false);
        steve.x = 5;
        tick(20);
        assertEquals(List.of("Max health reduced to 9 hearts."), steve.chat);
        assertEquals(List.of("minecraft:entity.player.hurt at 5.0 64.0 0.0"), server.level.sounds);
        config.notifyOnLoss = false;
        config.lossSound = LossSound.OFF;
        tick(20);
        assertEquals(16, steve.getMaxHealth());
        assertEquals(1, steve.chat.size());
        assertEquals(1, server.level.sounds.size());
    }

    @Test
    void creativeFreezesTheCountdownAndKeepsTheLoss() {
        ServerPlayer steve = join("Steve", GameType.SURVIVAL, true);
        tick(30);
        steve.gameMode = GameType.CREATIVE;
        tick(40);
        assertEquals(18, steve.getMaxHealth());
        assertEquals(10, steve.getAttachedOrCreate(WelvaVanAttachments.DRAIN_TICKS));
        steve.gameMode = GameType.ADVENTURE;
        tick(10);
        assertEquals(16, steve.getMaxHealth());
    }

    @Test
    void targetModeDrainsOnlyTheTarget() {
        config.targetMode = true;
        config.targetPlayerName = "STEVE";
        ServerPlayer steve = join("Steve", GameType.SURVIVAL, false);
        ServerPlayer alex = join("Alex", GameType.SURVIVAL, true);
        tick(20);
        assertEquals(18, steve.getMaxHealth());
        assertEquals(20, alex.getMaxHealth());
        assertEquals(List.of(), hud());
    }

    @Test
    void disablingRemovesTheModifierAndTheTimer() {
        ServerPlayer steve = join("Steve", GameType.SURVIVAL, true);
        tick(20);
        config.enabled = false;
        tick(1);
        assertEquals(20, steve.getMaxHealth());
        assertEquals(List.of(), hud());
    }

    @Test
    void progressSurvivesRespawnAndRejoin() {
        ServerPlayer steve = join("Steve", GameType.SURVIVAL, false);
        tick(30);
        ServerPlayer respawned = server.respawn(steve);
        tick(9);
        assertEquals(18, respawned.getMaxHealth());
        tick(1);
        assertEquals(16, respawned.getMaxHealth());
        server.leave(respawned);
        ServerPlayer rejoined = join("Steve", GameType.SURVIVAL, true);
        assertEquals(16, rejoined.getMaxHealth());
        assertEquals(List.of("\"Next heart: 0:01\" at 112,185 width 96 colour FFFFFFFF"), hud());
    }

    @Test
    void configFileIsSanitizedAndFilledIn() throws Exception {
        Files.writeString(FILE, "{\"intervalSeconds\": 0, \"targetPlayerName\": \" Bob \", \"lossSound\": \"ANVIL\"}");
        WelvaVanMod.reloadConfig();
        assertEquals(1, WelvaVanMod.getConfig().intervalSeconds);
        assertEquals("Bob", WelvaVanMod.getConfig().targetPlayerName);
        assertEquals(LossSound.ANVIL, WelvaVanMod.getConfig().lossSound);
        assertTrue(Files.readString(FILE).contains("\"minimumHearts\": 0.5"));
    }

    @Test
    void configScreenEditsAndSavesTheConfig() throws Exception {
        ConfigBuilder.ConfigScreen screen = (ConfigBuilder.ConfigScreen) FabricLoader.getInstance()
                .getEntrypoints("modmenu", ModMenuApi.class).get(0).getModConfigScreenFactory().create(null);
        assertEquals(List.of("General", "Multiplayer", "Display", "Audio"),
                screen.categories.stream().map(category -> category.name.text()).toList());
        assertTrue(screen.type("Interval (seconds)", "5"));
        assertFalse(screen.type("Interval (seconds)", "0"));
        assertTrue(screen.type("Starting hearts", "3"));
        assertTrue(screen.type("Minimum hearts", "5"));
        assertTrue(screen.type("Loss sound", "Totem"));
        screen.save();
        assertEquals(5, config.intervalSeconds);
        assertEquals(3.0, config.minimumHearts);
        assertTrue(Files.readString(FILE).contains("\"lossSound\": \"TOTEM\""));
    }

    @Test
    void hudShowsTheCountdownUntilDisconnect() {
        config.intervalSeconds = 2;
        join("Steve", GameType.SURVIVAL, true);
        tick(19);
        assertEquals(List.of("\"Next heart: 0:02\" at 112,185 width 96 colour FFFFFFFF"), hud());
        config.showCountdownTimer = false;
        assertEquals(List.of(), hud());
        config.showCountdownTimer = true;
        Minecraft.getInstance().disconnect();
        assertEquals(List.of(), hud());
    }
}
