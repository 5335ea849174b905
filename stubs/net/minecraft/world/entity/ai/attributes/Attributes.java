package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's Attributes: the one attribute the mod reads. */
public final class Attributes {
    public static final Identifier MAX_HEALTH = Identifier.fromNamespaceAndPath("minecraft", "max_health");

    private Attributes() {
    }
}
