// Stand-in for the Bukkit API (org.bukkit.plugin.RegisteredListener): one @EventHandler method of a registered
// listener, with its plug-in, event type, priority and ignoreCancelled flag.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public final class RegisteredListener {
    private final Listener listener;
    private final Plugin plugin;
    private final Method method;
    private final Class<?> eventType;
    private final EventPriority priority;
    private final boolean ignoreCancelled;

    /**
     * Bukkit's constructor takes an EventExecutor in place of a Method; this stub calls the
     * handler method itself by reflection.
     */
    public RegisteredListener(Listener listener, Plugin plugin, Method method, EventPriority priority, boolean ignoreCancelled) {
        this.listener = listener;
        this.plugin = plugin;
        this.method = method;
        this.eventType = method.getParameterTypes()[0];
        this.priority = priority;
        this.ignoreCancelled = ignoreCancelled;
        method.setAccessible(true);
    }

    public Listener getListener() {
        return listener;
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public Class<?> getEventType() {
        return eventType;
    }

    public EventPriority getPriority() {
        return priority;
    }

    // Calls the handler, unless it ignores cancelled events and this one is cancelled by now.
    public void callEvent(Event event) throws Throwable {
        if (ignoreCancelled && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
            return;
        }
        try {
            method.invoke(listener, event);
        } catch (InvocationTargetException e) {
            // The handler's own exception is rethrown unwrapped, where Bukkit's callEvent wraps
            // failures in an EventException.
            throw e.getCause();
        }
    }
}
