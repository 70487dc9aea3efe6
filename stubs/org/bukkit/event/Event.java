// Stand-in for the Bukkit API (org.bukkit.event.Event): something that happens on the server, fired on the main
// thread or, for an asynchronous event, on another thread.
package org.bukkit.event;

public abstract class Event {
    private final boolean async;

    protected Event() {
        this(false);
    }

    protected Event(boolean async) {
        this.async = async;
    }

    public final boolean isAsynchronous() {
        return async;
    }

    public String getEventName() {
        return getClass().getSimpleName();
    }
}
