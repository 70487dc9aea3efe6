package welsara;

/**
 * A Velocity listener of the plug-in.
 */
interface VelocityListener extends PluginListener {
}
