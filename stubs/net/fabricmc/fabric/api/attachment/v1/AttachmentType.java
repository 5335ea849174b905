package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

/**
 * Stand-in for Fabric's AttachmentType, which here is also its own builder: an initial value, a
 * codec when persistent, and whether it is copied on death.
 */
public final class AttachmentType<A> {
    public Supplier<A> initializer;
    public Codec<A> codec;
    public boolean copyOnDeath;

    public AttachmentType<A> initializer(Supplier<A> initializer) {
        this.initializer = initializer;
        return this;
    }

    public AttachmentType<A> persistent(Codec<A> codec) {
        this.codec = codec;
        return this;
    }

    public AttachmentType<A> copyOnDeath() {
        this.copyOnDeath = true;
        return this;
    }

    @SuppressWarnings("unchecked")
    public String encode(Object value) {
        return codec.encode().apply((A) value);
    }
}
