package com.mojang.serialization;

import java.util.function.Function;

/** Stand-in for DataFixerUpper's Codec: turns a value into its saved text and back. */
public record Codec<A>(Function<A, String> encode, Function<String, A> decode) {
    /**
     * Plain text both ways here; DataFixerUpper's Codec encodes through DynamicOps.
     */
    public static final Codec<Integer> INT = new Codec<>(String::valueOf, Integer::valueOf);
}
