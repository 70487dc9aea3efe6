// Stand-in for the BungeeCord proxy's config.yml (net.md_5.bungee.api.ProxyConfig): the API's PluginManager reads
// isLogCommands when it dispatches a command; the rest is left plain.
package host;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import net.md_5.bungee.api.Favicon;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.config.ListenerInfo;
import net.md_5.bungee.api.config.ServerInfo;

public class BungeeConfig implements ProxyConfig {
    @Override public boolean isLogCommands() { return false; }
    @Override public Collection<String> getDisabledCommands() { return Collections.emptySet(); }
    @Override public int getTimeout() { return 0; }
    @Override public String getUuid() { return null; }
    /**
     * getListeners and getServers give null here, where the proxy's configuration returns its
     * listeners and its server map; BungeeProxy.getServers holds lobby instead.
     */
    @Override public Collection<ListenerInfo> getListeners() { return null; }
    @Override public Map<String, ServerInfo> getServers() { return null; }
    @Override public boolean isOnlineMode() { return false; }
    @Override public int getRemotePingCache() { return 0; }
    @Override public int getPlayerLimit() { return 0; }
    @Override public int getServerConnectTimeout() { return 0; }
    @Override public int getRemotePingTimeout() { return 0; }
    @Override public int getThrottle() { return 0; }
    @Override public boolean isIpForward() { return false; }
    @Override public String getFavicon() { return null; }
    @Override public Favicon getFaviconObject() { return null; }
}
