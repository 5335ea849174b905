/*
 * The id is ignored here; Fabric registers the type under it.
 */
package net.fabricmc.fabric.api.attachment.v1;

import java.util.function.Consumer;

import net.minecraft.resources.Identifier;

/** Stand-in for Fabric's AttachmentRegistry. */
public final class AttachmentRegistry {
    private AttachmentRegistry() {
    }

    public static <A> AttachmentType<A> create(Identifier id, Consumer<AttachmentType<A>> builder) {
        AttachmentType<A> type = new AttachmentType<>();
        builder.accept(type);
        return type;
    }
}
