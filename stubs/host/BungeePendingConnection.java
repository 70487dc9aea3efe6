// Stand-in for a client logging in to the BungeeCord proxy (net.md_5.bungee.api.connection.PendingConnection): carries
// name, UUID and address; a disconnect before the player exists prints the refused login.
package host;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ListenerInfo;
import net.md_5.bungee.api.connection.PendingConnection;

public class BungeePendingConnection implements PendingConnection {
    private final String name;
    private final InetSocketAddress address;
    private volatile UUID uuid;
    private volatile boolean connected = true;

    public BungeePendingConnection(String name, UUID uuid, InetSocketAddress address) {
        this.name = name;
        this.uuid = uuid;
        this.address = address;
    }

    @Override public String getName() { return name; }
    @Override public UUID getUniqueId() { return uuid; }
    @Override public void setUniqueId(UUID uuid) { this.uuid = uuid; }
    @Override public String getUUID() { return uuid.toString().replace("-", ""); }
    @Override public InetSocketAddress getAddress() { return address; }
    @Override public SocketAddress getSocketAddress() { return address; }
    @Override public boolean isConnected() { return connected; }

    @Override
    public void disconnect(String reason) {
        if (connected) {
            connected = false;
            System.out.println("[refused " + name + "] " + reason);
        }
    }

    @Override public void disconnect(BaseComponent... reason) { disconnect(BaseComponent.toLegacyText(reason)); }
    @Override public void disconnect(BaseComponent reason) { disconnect(reason == null ? "" : BaseComponent.toLegacyText(reason)); }

    /**
     * Protocol version 0, a null virtual host and listener, and null futures from retrieveCookie
     * and sendData take the place of the client's values and the futures the proxy returns.
     */
    @Override public int getVersion() { return 0; }
    @Override public InetSocketAddress getVirtualHost() { return null; }
    @Override public ListenerInfo getListener() { return null; }
    @Override public boolean isOnlineMode() { return false; }
    @Override public void setOnlineMode(boolean onlineMode) { }
    @Override public boolean isLegacy() { return false; }
    @Override public boolean isTransferred() { return false; }
    @Override public CompletableFuture<byte[]> retrieveCookie(String cookie) { return null; }
    @Override public CompletableFuture<byte[]> sendData(String channel, byte[] data) { return null; }
    @Override public Unsafe unsafe() { return null; }
}
