// Stand-in for the BungeeCord proxy's console (net.md_5.bungee.api.CommandSender of ProxyServer.getConsole()): prints what
// it is sent and holds every permission.
package host;

import java.util.Collection;
import java.util.Collections;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.BaseComponent;

public class BungeeConsole implements CommandSender {
    @Override public String getName() { return "CONSOLE"; }
    @Override public void sendMessage(String message) { System.out.println("[console] " + message); }
    @Override public void sendMessages(String... messages) { for (String message : messages) sendMessage(message); }
    @Override public void sendMessage(BaseComponent... message) { sendMessage(BaseComponent.toLegacyText(message)); }
    @Override public void sendMessage(BaseComponent message) { sendMessage(BaseComponent.toLegacyText(message)); }
    @Override public boolean hasPermission(String permission) { return true; }
    @Override public Collection<String> getGroups() { return Collections.emptySet(); }
    /**
     * Group and permission changes are silently ignored here; BungeeCord's own console sender
     * throws UnsupportedOperationException for them, as it holds every permission and no groups.
     */
    @Override public void addGroups(String... groups) { }
    @Override public void removeGroups(String... groups) { }
    @Override public void setPermission(String permission, boolean value) { }
    @Override public Collection<String> getPermissions() { return Collections.emptySet(); }
}
