package welsara;

abstract class PlayerSource extends Flushable {
    public abstract Sender[] getOnlinePlayers();

    public abstract int getOnlineCount();

    public PlayerSource(WelsaRaPlugin plugin) {
        super(plugin);
    }

}
