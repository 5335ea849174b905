/*
 * Builds the Cloth Config settings screen, with four tabs whose entries all start from, and write
 * back into, the one shared config object returned by WelvaVanMod.getConfig. Fields change only
 * when the player saves: each entry's save consumer assigns its field, then the saving runnable
 * calls save, which sanitizes the values and writes the JSON file. The server tick handler reads
 * the same object, so an integrated server in the same process uses the new values from its next
 * tick.
 */
package com.welvavan;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * In-game settings when {@code cloth-config} is installed.
 * Open via Mod Menu → Health Drain → ⚙.
 */
public final class WelvaVanConfigScreen {
    private WelvaVanConfigScreen() {
    }

    /**
     * Mod Menu uses this as the screen factory; parent is the screen to return to when this one
     * closes.
     */
    public static Screen create(Screen parent) {
        // Entries take their starting values from this instance now, so reopening after a save
        // shows the sanitized values, not the raw input.
        WelvaVanConfig config = WelvaVanMod.getConfig();
        // config::save runs sanitize before writing, so out-of-range or fractional input typed
        // here is corrected both in memory and in the saved file.
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(Component.literal("Health Drain"))
                .setSavingRunnable(config::save);

        // One entry builder serves every category, and the categories appear as tabs in the order
        // they are created here.
        ConfigEntryBuilder entry = builder.entryBuilder();
        ConfigCategory general = builder.getOrCreateCategory(Component.literal("General"));
        ConfigCategory multiplayer = builder.getOrCreateCategory(Component.literal("Multiplayer"));
        ConfigCategory display = builder.getOrCreateCategory(Component.literal("Display"));
        ConfigCategory audio = builder.getOrCreateCategory(Component.literal("Audio"));

        // Text descriptions have no save consumer and never change the config.
        general.addEntry(entry.startTextDescription(Component.literal(
                        "Health Drain lowers your maximum hearts on a timer. Progress is saved "
                                + "per player and kept on death. The countdown only advances while "
                                + "the world is ticking (paused singleplayer does not drain)."))
                .build());

        general.addEntry(entry.startBooleanToggle(Component.literal("Enabled"), config.enabled)
                .setDefaultValue(true)
                .setTooltip(
                        Component.literal("Master switch for the mod."),
                        Component.literal("When off, max health returns to normal and the countdown hides."))
                .setSaveConsumer(value -> config.enabled = value)
                .build());

        // setMin(1) matches sanitize's floor of one second; intervalTicks turns the value into
        // ticks, so 90 becomes 1800.
        general.addEntry(entry.startIntField(Component.literal("Interval (seconds)"), config.intervalSeconds)
                .setDefaultValue(90)
                .setMin(1)
                .setTooltip(
                        Component.literal("Seconds between each max-health drop."),
                        Component.literal("Default is 90 (one and a half minutes)."))
                .setSaveConsumer(value -> config.intervalSeconds = value)
                .build());

        // The field accepts any double of at least 0.5, but sanitize snaps it to the nearest half
        // heart: 1.3 becomes round(2.6)/2 = 1.5, and 0.7 becomes round(1.4)/2 = 0.5.
        general.addEntry(entry.startDoubleField(Component.literal("Hearts lost each interval"),
                        config.heartsLostPerInterval)
                .setDefaultValue(1.0)
                .setMin(0.5)
                .setTooltip(
                        Component.literal("How many max hearts to remove each interval."),
                        Component.literal("Supports half hearts: 0.5, 1.0, 1.5, …"))
                .setSaveConsumer(value -> config.heartsLostPerInterval = value)
                .build());

        // Changing this does not reset HEALTH_LOST, so a player who has already lost 4 HP and
        // switches to 8 starting hearts ends up with 16 - 4 = 12 HP maximum.
        general.addEntry(entry.startDoubleField(Component.literal("Starting hearts"), config.startingHearts)
                .setDefaultValue(10.0)
                .setMin(0.5)
                .setTooltip(
                        Component.literal("Max hearts at the start of a run."),
                        Component.literal("Vanilla default is 10 hearts."))
                .setSaveConsumer(value -> config.startingHearts = value)
                .build());

        // The screen allows a minimum above the starting hearts, but sanitize clamps it down:
        // starting 4 with minimum 6 saves as minimum 4, which makes the maximum loss zero, so no
        // drain happens.
        general.addEntry(entry.startDoubleField(Component.literal("Minimum hearts"), config.minimumHearts)
                .setDefaultValue(0.5)
                .setMin(0.5)
                .setTooltip(
                        Component.literal("Lowest max hearts the drain will leave you with."),
                        Component.literal("0.5 = half a heart. Drain stops once this floor is reached."))
                .setSaveConsumer(value -> config.minimumHearts = value)
                .build());

        // While this is on and the player is in Creative or Spectator, tickPlayer neither counts
        // nor stores ticks, so the timer resumes from where it stopped.
        general.addEntry(entry.startBooleanToggle(Component.literal("Only Survival / Adventure"),
                        config.onlySurvivalAdventure)
                .setDefaultValue(true)
                .setTooltip(
                        Component.literal("Only count down and drain in Survival or Adventure."),
                        Component.literal("Creative and Spectator pause the timer while this is on."))
                .setSaveConsumer(value -> config.onlySurvivalAdventure = value)
                .build());

        multiplayer.addEntry(entry.startTextDescription(Component.literal(
                        "Manhunt-style targeting: only one player is drained. On a LAN world, "
                                + "set this on the host. On a dedicated server, edit the server's "
                                + "config/welvavan.json (client Mod Menu won't affect the server)."))
                .build());

        // Target mode works through isTargeted; players who fail that check have the max-health
        // modifier removed every tick, while their saved progress stays in place.
        multiplayer.addEntry(entry.startBooleanToggle(Component.literal("Target mode"), config.targetMode)
                .setDefaultValue(false)
                .setTooltip(
                        Component.literal("When on, only the target player loses max hearts."),
                        Component.literal("Everyone else is completely unaffected (no drain, no timer)."))
                .setSaveConsumer(value -> config.targetMode = value)
                .build());

        // Trimming here repeats the trim in sanitize; isTargeted compares with equalsIgnoreCase,
        // and an empty name matches nobody.
        multiplayer.addEntry(entry.startTextField(Component.literal("Target player name"), config.targetPlayerName)
                .setDefaultValue("")
                .setTooltip(
                        Component.literal("Minecraft username of the runner / target."),
                        Component.literal("Case-insensitive. Leave empty to drain nobody while target mode is on."))
                .setSaveConsumer(value -> config.targetPlayerName = value == null ? "" : value.trim())
                .build());

        display.addEntry(entry.startTextDescription(Component.literal(
                        "HUD and chat feedback when hearts are lost."))
                .build());

        display.addEntry(entry.startBooleanToggle(Component.literal("Show countdown timer"),
                        config.showCountdownTimer)
                .setDefaultValue(true)
                .setTooltip(
                        Component.literal("Show time remaining until the next max-heart loss."),
                        Component.literal("Displayed above the hotbar / heart row."))
                .setSaveConsumer(value -> config.showCountdownTimer = value)
                .build());

        display.addEntry(entry.startBooleanToggle(Component.literal("Notify on loss"), config.notifyOnLoss)
                .setDefaultValue(true)
                .setTooltip(Component.literal("Send a chat message whenever max hearts decrease."))
                .setSaveConsumer(value -> config.notifyOnLoss = value)
                .build());

        audio.addEntry(entry.startTextDescription(Component.literal(
                        "Sound played when your maximum hearts are reduced."))
                .build());

        // The enum name provider receives an untyped Enum, hence the cast to read each constant's
        // label.
        audio.addEntry(entry.startEnumSelector(Component.literal("Loss sound"), LossSound.class, config.lossSound)
                .setDefaultValue(LossSound.HURT)
                .setEnumNameProvider(value -> Component.literal(((LossSound) value).label()))
                .setTooltip(
                        Component.literal("Choose the sound effect for heart loss."),
                        Component.literal("Options: Off, Player Hurt, Anvil, Totem."))
                .setSaveConsumer(value -> config.lossSound = value)
                .build());

        // Each call creates a new builder, so every opening builds fresh entries from the current
        // config values.
        return builder.build();
    }
}
