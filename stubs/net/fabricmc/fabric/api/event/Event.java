// Stand-in for Fabric's Event: listeners in order, combined by the event's invoker.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final Function<List<T>, T> combiner;

    public Event(Function<List<T>, T> combiner) {
        this.combiner = combiner;
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    public T invoker() {
        return combiner.apply(listeners);
    }
}
