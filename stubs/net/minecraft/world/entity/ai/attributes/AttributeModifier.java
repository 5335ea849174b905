package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's AttributeModifier: an amount added under an id. */
public record AttributeModifier(Identifier id, double amount, Operation operation) {
    public enum Operation {
        /**
         * Only ADD_VALUE here; Minecraft also has the two multiply operations.
         */
        ADD_VALUE
    }
}
