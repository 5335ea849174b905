package net.minecraft.client;

/** Stand-in for Minecraft's frame timing; the mod does not read it. */
public interface DeltaTracker {
}
