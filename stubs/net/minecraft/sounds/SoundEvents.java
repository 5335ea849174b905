package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's SoundEvents: the sounds the mod plays. */
public final class SoundEvents {
    public static final SoundEvent PLAYER_HURT = of("entity.player.hurt");
    public static final SoundEvent ANVIL_LAND = of("block.anvil.land");
    public static final SoundEvent TOTEM_USE = of("item.totem.use");

    private SoundEvents() {
    }

    private static SoundEvent of(String path) {
        return new SoundEvent(Identifier.fromNamespaceAndPath("minecraft", path));
    }
}
