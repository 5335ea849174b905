/*
 * Defines the packet the client receives with the drain countdown in ticks and a flag for whether
 * it is running. The client passes both values straight into DrainTimerClientState.
 */
package com.welvavan.network;

import com.welvavan.WelvaVanMod;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record DrainTimerPayload(int remainingTicks, boolean active) implements CustomPacketPayload {

    /**
     * Shares the "welvavan:drain_timer" id with the HUD element; only the codec order below
     * defines the wire layout.
     */
    public static final Type<DrainTimerPayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath(WelvaVanMod.MOD_ID, "drain_timer"));

    /**
     * Writes remainingTicks as a variable-length int and then active as a boolean, and reads them
     * back in the same order into the record constructor. Both sides must share this order, so
     * swapping the two entries changes the wire format.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DrainTimerPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, DrainTimerPayload::remainingTicks,
            ByteBufCodecs.BOOL, DrainTimerPayload::active,
            DrainTimerPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
