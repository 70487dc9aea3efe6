/*
 * Keeps Events listeners in a copy-on-write list and refuses duplicates. Iterating the list
 * returned by getListeners works on a snapshot, so register and unregister calls made during the
 * iteration do not disturb it.
 */
package welsara;

import java.util.concurrent.CopyOnWriteArrayList;

import welsara.api.Events;

import org.jetbrains.annotations.NotNull;

public final class ListenerRegistry
    extends Events {

  private final CopyOnWriteArrayList<Events.Listener> listeners = new CopyOnWriteArrayList<>();
  private static String[] strings;

  static {
    initStrings();
  }

  public final CopyOnWriteArrayList<Events.Listener> getListeners() {
    return this.listeners;
  }

  @Override
  public void register(@NotNull Events.Listener listener) {
    // A listener equal to one already present throws IllegalArgumentException, with a decoded
    // prefix followed by the listener.
    if (!this.listeners.contains(listener)) {
      this.listeners.add(listener);
    } else {
      throw new IllegalArgumentException(strings[0] + listener);
    }
  }

  @Override
  public void unregister(@NotNull Events.Listener listener) {
    // Removing a listener that was never registered leaves the list unchanged and throws nothing.
    this.listeners.remove(listener);
  }

  @Override
  public String toString() {
    return strings[1];
  }

  private static final void initStrings() {
    strings = new String[]{StringDecoder.decode("",
        -1884901746), StringDecoder.decode("", -1380500215)};
  }
}
