/*
 * Gives the plugin the proxy's connected players. Both the count and the sender array read the
 * proxy's live player collection through the plugin, which must be a BungeePlugin. start has no
 * work to do.
 */
package welsara;

import java.util.Collection;

import net.md_5.bungee.api.connection.ProxiedPlayer;

@HostMarker(
        value = 1
)
class BungeePlayerSource extends PlayerSource {
    public BungeePlayerSource(WelsaRaPlugin plugin) {
        super(plugin);
    }

    @Override
    public int getOnlineCount() {
        return this.getPlayers().size();
    }

    private final Collection getPlayers() {
        return ((BungeePlugin) this.plugin).getProxy().getPlayers();
    }

    @Override
    public Sender[] getOnlinePlayers() {
        Collection players = this.getPlayers();
        if (players.isEmpty()) {
            return Sender.EMPTY_ARRAY;
        } else {
            // An empty collection returns the shared empty array. Otherwise each player is wrapped
            // through the plugin, in iteration order.
            Sender[] senders = new Sender[players.size()];
            int i = 0;

            for (ProxiedPlayer player : (Collection<ProxiedPlayer>) players) {
                senders[i++] = this.plugin.wrapSender(player);
            }

            return senders;
        }
    }

    @Override
    public void start() {
    }
}
