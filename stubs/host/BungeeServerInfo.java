// Stand-in for a back-end server entry of the BungeeCord proxy's configuration (net.md_5.bungee.api.config.ServerInfo):
// a name and an address; nothing listens there.
package host;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Collection;
import java.util.stream.Collectors;

import net.md_5.bungee.api.Callback;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ServerPing;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;

public class BungeeServerInfo implements ServerInfo {
    private final String name;
    private final InetSocketAddress address;

    public BungeeServerInfo(String name, InetSocketAddress address) {
        this.name = name;
        this.address = address;
    }

    @Override public String getName() { return name; }
    @Override public InetSocketAddress getAddress() { return address; }
    @Override public SocketAddress getSocketAddress() { return address; }

    @Override
    public Collection<ProxiedPlayer> getPlayers() {
        return ProxyServer.getInstance().getPlayers().stream()
                .filter(player -> player.getServer() != null && player.getServer().getInfo() == this)
                .collect(Collectors.toList());
    }

    /**
     * Gives null, where BungeeCord returns the MOTD configured for the server.
     */
    @Override public String getMotd() { return null; }
    @Override public boolean isRestricted() { return false; }
    @Override public String getPermission() { return null; }
    @Override public boolean canAccess(CommandSender sender) { return true; }
    @Override public void sendData(String channel, byte[] data) { }
    @Override public boolean sendData(String channel, byte[] data, boolean queue) { return false; }
    /**
     * The callback is never called, unlike BungeeCord, which pings the server and reports its
     * answer or the error.
     */
    @Override public void ping(Callback<ServerPing> callback) { }
}
