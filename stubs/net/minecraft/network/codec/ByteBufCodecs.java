package net.minecraft.network.codec;

import net.minecraft.network.RegistryFriendlyByteBuf;

/** Stand-in for Minecraft's ByteBufCodecs: VarInt (7 bits a byte) and boolean. */
public final class ByteBufCodecs {
    public static final StreamCodec<RegistryFriendlyByteBuf, Integer> VAR_INT = StreamCodec.of((buffer, value) -> {
        int rest = value;
        while ((rest & ~0x7F) != 0) {
            buffer.writeByte(rest & 0x7F | 0x80);
            rest >>>= 7;
        }
        buffer.writeByte(rest);
    }, buffer -> {
        int value = 0;
        int shift = 0;
        int read;
        // There is no five-byte limit here, unlike Minecraft's VarInt reader, which throws when a
        // VarInt runs longer.
        do {
            read = buffer.readByte();
            value |= (read & 0x7F) << shift;
            shift += 7;
        } while ((read & 0x80) != 0);
        return value;
    });

    public static final StreamCodec<RegistryFriendlyByteBuf, Boolean> BOOL = StreamCodec.of(
            (buffer, value) -> buffer.writeByte(value ? 1 : 0), buffer -> buffer.readByte() != 0);

    private ByteBufCodecs() {
    }
}
