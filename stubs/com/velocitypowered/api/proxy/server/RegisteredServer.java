// Stand-in for the Velocity API (RegisteredServer): a server the proxy knows and can connect players to.
package com.velocitypowered.api.proxy.server;

public class RegisteredServer {
   private final ServerInfo serverInfo;

   public RegisteredServer(ServerInfo serverInfo) {
      this.serverInfo = serverInfo;
   }

   public ServerInfo getServerInfo() {
      return serverInfo;
   }
}
