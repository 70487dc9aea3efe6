// Stand-in for a player's connection from the BungeeCord proxy to a back-end server (net.md_5.bungee.api.connection.Server).
package host;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.Server;

public class BungeeServer implements Server {
    private final ServerInfo info;

    public BungeeServer(ServerInfo info) {
        this.info = info;
    }

    @Override public ServerInfo getInfo() { return info; }
    /**
     * Plug-in messages and disconnects are dropped and isConnected is always true, unlike
     * BungeeCord's real server connection.
     */
    @Override public void sendData(String channel, byte[] data) { }
    @Override public InetSocketAddress getAddress() { return info.getAddress(); }
    @Override public SocketAddress getSocketAddress() { return info.getSocketAddress(); }
    @Override public void disconnect(String reason) { }
    @Override public void disconnect(BaseComponent... reason) { }
    @Override public void disconnect(BaseComponent reason) { }
    @Override public boolean isConnected() { return true; }
    @Override public Unsafe unsafe() { return null; }
}
