package welsara;

/**
 * A listener of the plug-in, registered with the host through {@link WelsaRaPlugin#registerListeners(PluginListener[])}.
 */
interface PluginListener {
}
