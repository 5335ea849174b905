package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Stand-in for Fabric's Event: listeners in registration order, all called by the host. */
public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /**
     * Fabric's Event calls listeners through invoker(), not forEach.
     */
    public void forEach(Consumer<T> call) {
        listeners.forEach(call);
    }
}
