package welsara;

/**
 * A Velocity listener of the plug-in.
 */
interface ChatListener extends PluginListener {
}
