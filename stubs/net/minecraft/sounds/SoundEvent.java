package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's SoundEvent: a sound known by its id. */
public record SoundEvent(Identifier location) {
}
