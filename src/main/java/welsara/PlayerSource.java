/*
 * A module that reports the online players. PluginCore asks it for them and falls back to empty
 * results when none is set.
 */
package welsara;

abstract class PlayerSource extends PluginModule {
    public abstract Sender[] getOnlinePlayers();

    public abstract int getOnlineCount();

    public PlayerSource(WelsaRaPlugin plugin) {
        super(plugin);
    }

}
