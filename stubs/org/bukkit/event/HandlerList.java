// Stand-in for the Bukkit API (org.bukkit.event.HandlerList): the registered event handlers of all plug-ins.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

public final class HandlerList {
    private static final List<RegisteredListener> HANDLERS = new CopyOnWriteArrayList<>();

    private HandlerList() {
    }

    public static void register(RegisteredListener handler) {
        HANDLERS.add(handler);
    }

    public static void unregisterAll(Plugin plugin) {
        HANDLERS.removeIf(handler -> handler.getPlugin() == plugin);
    }

    // The handlers that take this event, by priority (in registration order within one priority).
    public static List<RegisteredListener> getHandlers(Event event) {
        List<RegisteredListener> found = new ArrayList<>();
        for (RegisteredListener handler : HANDLERS) {
            // Any handler for a supertype of the event runs; Bukkit keeps one list per event class
            // that declares getHandlerList.
            if (handler.getEventType().isInstance(event)) {
                found.add(handler);
            }
        }
        found.sort(Comparator.comparing(RegisteredListener::getPriority));
        return found;
    }
}
