package welsara;

abstract class PlayerSource extends Flushable {
    public abstract CommandSender2[] getOnlinePlayers();

    public abstract int getOnlineCount();

    public PlayerSource(WelsaRaPlugin plugin) {
        super(plugin);
    }

}
