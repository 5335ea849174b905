package net.minecraft.network;

import java.nio.ByteBuffer;

/** Stand-in for Minecraft's packet buffer: bytes written, then read back in order. */
public class RegistryFriendlyByteBuf {
    /**
     * Fixed at 1024 bytes here; Minecraft's buffer grows as written.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(1024);
    private int readIndex;

    public void writeByte(int value) {
        bytes.put((byte) value);
    }

    public int readByte() {
        return bytes.get(readIndex++);
    }
}
