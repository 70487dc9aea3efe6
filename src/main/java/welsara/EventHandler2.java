package welsara;

/**
 * A listener of the plug-in, registered with the host through {@link Plugin2#registerListeners(EventHandler2[])}.
 */
interface EventHandler2 {
}
