// Stand-in for a player on the BungeeCord proxy (net.md_5.bungee.api.connection.ProxiedPlayer): name, UUID, address,
// current server, permissions; prints what it is sent and its kick. Members the plug-in does not call are left plain.
package host;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import net.md_5.bungee.api.Callback;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.ServerConnectRequest;
import net.md_5.bungee.api.ServerLink;
import net.md_5.bungee.api.SkinConfiguration;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.PendingConnection;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.connection.Server;
import net.md_5.bungee.api.dialog.Dialog;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.score.Scoreboard;

public class BungeePlayer implements ProxiedPlayer {
    private final BungeeProxy proxy;
    private final BungeePendingConnection connection;
    private final AtomicBoolean connected = new AtomicBoolean(true);
    private final Set<String> permissions = ConcurrentHashMap.newKeySet();
    private final Set<String> groups = ConcurrentHashMap.newKeySet();
    private volatile String displayName;
    private volatile Server server;

    public BungeePlayer(BungeeProxy proxy, BungeePendingConnection connection) {
        this.proxy = proxy;
        this.connection = connection;
        this.displayName = connection.getName();
    }

    /** Marks the player gone; true only the first time. */
    boolean close() { return connected.compareAndSet(true, false); }
    void setServer(Server server) { this.server = server; }

    @Override public String getName() { return connection.getName(); }
    @Override public UUID getUniqueId() { return connection.getUniqueId(); }
    @Override public String getUUID() { return connection.getUUID(); }
    @Override public InetSocketAddress getAddress() { return connection.getAddress(); }
    @Override public SocketAddress getSocketAddress() { return connection.getSocketAddress(); }
    @Override public PendingConnection getPendingConnection() { return connection; }
    @Override public Server getServer() { return server; }
    @Override public boolean isConnected() { return connected.get(); }
    @Override public String getDisplayName() { return displayName; }
    @Override public void setDisplayName(String name) { displayName = name; }

    @Override public void sendMessage(String message) { System.out.println("[to " + getName() + "] " + message); }
    @Override public void sendMessages(String... messages) { for (String message : messages) sendMessage(message); }
    @Override public void sendMessage(BaseComponent... message) { sendMessage(BaseComponent.toLegacyText(message)); }
    @Override public void sendMessage(BaseComponent message) { sendMessage(BaseComponent.toLegacyText(message)); }
    /**
     * The message type is ignored and every kind prints as chat, while the proxy sends action-bar
     * and system messages to their own place on the client.
     */
    @Override public void sendMessage(ChatMessageType type, BaseComponent... message) { sendMessage(message); }
    @Override public void sendMessage(ChatMessageType type, BaseComponent message) { sendMessage(message); }
    @Override public void sendMessage(UUID sender, BaseComponent... message) { sendMessage(message); }
    @Override public void sendMessage(UUID sender, BaseComponent message) { sendMessage(message); }

    @Override
    public void disconnect(String reason) {
        if (isConnected()) {
            System.out.println("[kick " + getName() + "] " + reason);
            proxy.leave(this);
        }
    }

    @Override public void disconnect(BaseComponent... reason) { disconnect(BaseComponent.toLegacyText(reason)); }
    @Override public void disconnect(BaseComponent reason) { disconnect(reason == null ? "" : BaseComponent.toLegacyText(reason)); }

    /**
     * Only the set is checked; BungeeCord's own player also fires PermissionCheckEvent so
     * listeners can change the answer, which never happens here.
     */
    @Override public boolean hasPermission(String permission) { return permissions.contains(permission); }
    @Override public void setPermission(String permission, boolean value) { if (value) permissions.add(permission); else permissions.remove(permission); }
    /**
     * The live sets are handed out, so callers can change them; the proxy's own player returns
     * unmodifiable views.
     */
    @Override public Collection<String> getPermissions() { return permissions; }
    @Override public Collection<String> getGroups() { return groups; }
    @Override public void addGroups(String... names) { groups.addAll(List.of(names)); }
    @Override public void removeGroups(String... names) { groups.removeAll(List.of(names)); }

    /**
     * Every connect variant is a no-op here: no ServerConnectEvent, no server change, and a given
     * callback is never called, whereas the proxy moves the player and reports the result.
     */
    @Override public void connect(ServerInfo target) { }
    @Override public void connect(ServerInfo target, ServerConnectEvent.Reason reason) { }
    @Override public void connect(ServerInfo target, Callback<Boolean> callback) { }
    @Override public void connect(ServerInfo target, Callback<Boolean> callback, ServerConnectEvent.Reason reason) { }
    @Override public void connect(ServerConnectRequest request) { }
    @Override public int getPing() { return 0; }
    @Override public void sendData(String channel, byte[] data) { }
    /**
     * Chat sent on the player's behalf is dropped instead of reaching the back-end server.
     */
    @Override public void chat(String message) { }
    @Override public ServerInfo getReconnectServer() { return null; }
    @Override public void setReconnectServer(ServerInfo server) { }
    @Override public Locale getLocale() { return null; }
    @Override public byte getViewDistance() { return 0; }
    @Override public ChatMode getChatMode() { return null; }
    @Override public boolean hasChatColors() { return false; }
    @Override public SkinConfiguration getSkinParts() { return null; }
    @Override public MainHand getMainHand() { return null; }
    @Override public void setTabHeader(BaseComponent header, BaseComponent footer) { }
    @Override public void setTabHeader(BaseComponent[] header, BaseComponent[] footer) { }
    @Override public void resetTabHeader() { }
    @Override public void sendTitle(Title title) { }
    @Override public boolean isForgeUser() { return false; }
    @Override public Map<String, String> getModList() { return null; }
    @Override public Scoreboard getScoreboard() { return null; }
    @Override public CompletableFuture<byte[]> retrieveCookie(String cookie) { return null; }
    @Override public void storeCookie(String cookie, byte[] data) { }
    @Override public void transfer(String host, int port) { }
    @Override public String getClientBrand() { return null; }
    @Override public void clearDialog() { }
    @Override public void showDialog(Dialog dialog) { }
    @Override public void sendServerLinks(List<ServerLink> links) { }
    @Override public Unsafe unsafe() { return null; }
}
