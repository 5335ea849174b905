/*
 * Runs the drain on the server: the mod calls tickPlayer for every player at the end of each
 * server tick, and onJoin when a player joins. Both read two attachments, elapsed ticks and total
 * health points lost, rebuild the max-health modifier from HEALTH_LOST through applyMaxHealth, and
 * send the client a DrainTimerPayload with the ticks left. Players who are not targeted get the
 * modifier removed and an inactive timer, and their attachments stay unchanged.
 */
package com.welvavan;

import com.welvavan.network.DrainTimerPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.GameType;

/**
 * Health Drain — every configured interval, max health drops by the configured
 * hearts (default: 1 heart every 90 seconds, down to a configured minimum).
 *
 * Implementation: persistent attachment stores ticks + total health lost; a
 * transient ADD_VALUE modifier on MAX_HEALTH applies the loss, and current
 * health is clamped to the new maximum.
 */
public final class WelvaVanHandler {
    /**
     * With one fixed id, addOrUpdateTransientModifier replaces the previous drain modifier instead
     * of adding another one each tick.
     */
    private static final Identifier MAX_HEALTH_MODIFIER_ID = Identifier.fromNamespaceAndPath(
            WelvaVanMod.MOD_ID,
            "max_health_drain"
    );

    private WelvaVanHandler() {
    }

    public static void tickPlayer(ServerPlayer player, WelvaVanConfig config) {
        if (!config.enabled || !config.isTargeted(player.getGameProfile().name())) {
            clearModifier(player);
            syncTimer(player, 0, false);
            return;
        }

        int ticks = player.getAttachedOrCreate(WelvaVanAttachments.DRAIN_TICKS);
        int healthLost = player.getAttachedOrCreate(WelvaVanAttachments.HEALTH_LOST);
        int healthLostPerInterval = config.healthLostPerInterval();
        // Caps the total loss: 10 starting hearts (20 HP) and a 0.5-heart minimum (1 HP) allow at
        // most 19 HP lost; a minimum at or above the start gives zero.
        int maxLoss = Math.max(0, config.startingHealth() - config.minimumHealth());
        int interval = config.intervalTicks();

        // At the floor the counter stops, but the modifier is still reapplied so that config
        // changes to the starting or minimum hearts take effect.
        if (healthLost >= maxLoss) {
            applyMaxHealth(player, config, healthLost);
            syncTimer(player, 0, false);
            return;
        }

        // When not advancing, nothing is written back, so the saved tick count freezes and the
        // timer sent below shows the same remaining time.
        boolean advancing = !config.onlySurvivalAdventure || isSurvivalOrAdventure(player);
        if (advancing) {
            // Server ticks are the source of truth — pausing the game/menu stops ticks,
            // so no drain happens while the world is paused.
            ticks++;
            if (ticks >= interval) {
                // Division handles a counter already past the interval, e.g. after the interval is
                // shortened: ticks 1301 with a 600-tick interval gives two intervals and leaves
                // 101.
                int intervals = ticks / interval;
                ticks %= interval;
                // Clamped to maxLoss: with 18 lost, 2 per interval and a cap of 19, the result is
                // 19; the sound and message fire only if the loss actually grew.
                int nextLost = Math.min(maxLoss, healthLost + intervals * healthLostPerInterval);
                if (nextLost > healthLost) {
                    healthLost = nextLost;
                    playLossSound(player, config);
                    if (config.notifyOnLoss) {
                        // Remaining hearts, e.g. 20 - 19 = 1 HP raised to at least the minimum,
                        // gives 0.5 hearts, shown as "half a heart".
                        double remaining = WelvaVanConfig.toHearts(
                                Math.max(config.minimumHealth(), config.startingHealth() - healthLost));
                        player.sendSystemMessage(Component.literal(
                                "Max health reduced to " + formatHearts(remaining) + "."
                        ));
                    }
                }
            }

            player.setAttached(WelvaVanAttachments.DRAIN_TICKS, ticks);
            player.setAttached(WelvaVanAttachments.HEALTH_LOST, healthLost);
        }

        applyMaxHealth(player, config, healthLost);

        boolean stillDraining = healthLost < maxLoss;
        int remaining = stillDraining ? Math.max(0, interval - ticks) : 0;
        syncTimer(player, remaining, stillDraining);
    }

    public static void applyMaxHealth(ServerPlayer player, WelvaVanConfig config, int healthLost) {
        AttributeInstance maxHealth = player.getAttribute(Attributes.MAX_HEALTH);
        if (maxHealth == null) {
            return;
        }

        // The delta is measured from the base value, not from the current maximum that already
        // includes this modifier, so repeated calls give the same result: base 20 and target 14
        // give -6 every time.
        int target = Math.max(config.minimumHealth(), config.startingHealth() - healthLost);
        double delta = target - maxHealth.getBaseValue();
        // No net change means no modifier at all, rather than one with a value of zero.
        if (delta == 0.0) {
            maxHealth.removeModifier(MAX_HEALTH_MODIFIER_ID);
        } else {
            maxHealth.addOrUpdateTransientModifier(new AttributeModifier(
                    MAX_HEALTH_MODIFIER_ID,
                    delta,
                    AttributeModifier.Operation.ADD_VALUE
            ));
        }

        // Checked on every call, so current health is cut as soon as a drop or a config change
        // lowers the maximum.
        if (player.getHealth() > player.getMaxHealth()) {
            player.setHealth(player.getMaxHealth());
        }
    }

    /**
     * Joining counts no tick; transient modifiers are not saved with the player, so the lowered
     * maximum is rebuilt from the saved HEALTH_LOST, and the remaining time is sent so the client
     * timer starts from the right value.
     */
    public static void onJoin(ServerPlayer player, WelvaVanConfig config) {
        if (!config.enabled || !config.isTargeted(player.getGameProfile().name())) {
            clearModifier(player);
            syncTimer(player, 0, false);
            return;
        }
        int healthLost = player.getAttachedOrCreate(WelvaVanAttachments.HEALTH_LOST);
        applyMaxHealth(player, config, healthLost);
        int ticks = player.getAttachedOrCreate(WelvaVanAttachments.DRAIN_TICKS);
        int maxLoss = Math.max(0, config.startingHealth() - config.minimumHealth());
        boolean stillDraining = healthLost < maxLoss;
        int remaining = stillDraining ? Math.max(0, config.intervalTicks() - ticks) : 0;
        syncTimer(player, remaining, stillDraining);
    }

    private static void syncTimer(ServerPlayer player, int remainingTicks, boolean active) {
        // Sending only when the client has registered the payload type lets players without the
        // client side join without receiving an unknown packet.
        if (ServerPlayNetworking.canSend(player, DrainTimerPayload.TYPE)) {
            ServerPlayNetworking.send(player, new DrainTimerPayload(remainingTicks, active));
        }
    }

    private static void playLossSound(ServerPlayer player, WelvaVanConfig config) {
        LossSound choice = config.lossSound;
        // A choice whose sound() is null plays nothing, which is how a silent option is handled.
        if (choice == null || choice.sound() == null) {
            return;
        }
        // A null player argument makes the level send the sound to every nearby client, including
        // the drained player.
        player.level().playSound(
                null,
                player.getX(),
                player.getY(),
                player.getZ(),
                choice.sound(),
                SoundSource.PLAYERS,
                1.0f,
                1.0f
        );
    }

    private static void clearModifier(ServerPlayer player) {
        AttributeInstance maxHealth = player.getAttribute(Attributes.MAX_HEALTH);
        if (maxHealth != null) {
            maxHealth.removeModifier(MAX_HEALTH_MODIFIER_ID);
        }
    }

    private static boolean isSurvivalOrAdventure(ServerPlayer player) {
        GameType type = player.gameMode();
        return type == GameType.SURVIVAL || type == GameType.ADVENTURE;
    }

    private static String formatHearts(double hearts) {
        // Values come from whole HP divided by two, so they are whole or end in .5: 0.5 gives
        // "half a heart", 1.0 gives "1 heart", 3.0 gives "3 hearts", 2.5 gives "2.5 hearts".
        if (Math.abs(hearts - 0.5) < 0.001) {
            return "half a heart";
        }
        if (hearts == Math.rint(hearts)) {
            int whole = (int) Math.rint(hearts);
            return whole + " heart" + (whole == 1 ? "" : "s");
        }
        return hearts + " hearts";
    }
}
