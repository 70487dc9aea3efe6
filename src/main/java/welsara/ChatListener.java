package welsara;

/**
 * A Velocity listener of the plug-in.
 */
interface ChatListener extends EventHandler2 {
}
