package com.welvavan;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

/** Sound played when max health drops; the config stores it by name. */
public enum LossSound {
    OFF("Off", null),
    HURT("Player Hurt", SoundEvents.PLAYER_HURT),
    ANVIL("Anvil", SoundEvents.ANVIL_LAND),
    TOTEM("Totem", SoundEvents.TOTEM_USE);

    /**
     * Text shown on the screen. The config file keeps name() instead, so renaming a constant
     * breaks saved files.
     */
    private final String label;
    private final SoundEvent sound;

    LossSound(String label, SoundEvent sound) {
        this.label = label;
        this.sound = sound;
    }

    public String label() {
        return label;
    }

    /** Null for {@link #OFF}: no sound is played. */
    public SoundEvent sound() {
        return sound;
    }
}
