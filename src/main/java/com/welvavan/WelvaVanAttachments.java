package com.welvavan;

import com.mojang.serialization.Codec;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.resources.Identifier;

/**
 * Persistent player data: drain progress is saved with the player and kept
 * on death (copyOnDeath).
 */
public final class WelvaVanAttachments {
    /**
     * Elapsed ticks toward the next drop, always kept below the interval after a drop is applied;
     * starts at 0 for new players.
     */
    public static final AttachmentType<Integer> DRAIN_TICKS = AttachmentRegistry.create(
            Identifier.fromNamespaceAndPath(WelvaVanMod.MOD_ID, "drain_ticks"),
            builder -> builder
                    .initializer(() -> 0)
                    .persistent(Codec.INT)
                    .copyOnDeath()
    );

    /**
     * Total health points removed so far; capped at startingHealth - minimumHealth by the handler.
     */
    public static final AttachmentType<Integer> HEALTH_LOST = AttachmentRegistry.create(
            Identifier.fromNamespaceAndPath(WelvaVanMod.MOD_ID, "health_lost"),
            builder -> builder
                    .initializer(() -> 0)
                    .persistent(Codec.INT)
                    .copyOnDeath()
    );

    private WelvaVanAttachments() {
    }

    /** Load order: config → attachments → networking → server callbacks. */
    public static void bootstrap() {
        // Static init registers attachments when this class runs.
    }
}
