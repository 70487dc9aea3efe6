package welsara;

/**
 * A listener of the plug-in, registered with the host through {@link WelsaRaPlugin#registerListeners(EventHandler2[])}.
 */
interface EventHandler2 {
}
