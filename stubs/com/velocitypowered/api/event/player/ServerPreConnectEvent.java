// Stand-in for the Velocity API (ServerPreConnectEvent): fired before the proxy connects a player to a server;
// a listener may deny the connection.
package com.velocitypowered.api.event.player;

import com.velocitypowered.api.event.ResultedEvent;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.server.RegisteredServer;

import java.util.Optional;

public final class ServerPreConnectEvent implements ResultedEvent<ServerPreConnectEvent.ServerResult> {
   private final Player player;
   private final RegisteredServer originalServer;
   private ServerResult result;

   public ServerPreConnectEvent(Player player, RegisteredServer originalServer) {
      this.player = player;
      this.originalServer = originalServer;
      this.result = ServerResult.allowed(originalServer);
   }

   public Player getPlayer() {
      return player;
   }

   public RegisteredServer getOriginalServer() {
      return originalServer;
   }

   @Override
   public ServerResult getResult() {
      return result;
   }

   @Override
   public void setResult(ServerResult result) {
      // A null result denies the connection here; Velocity's setResult rejects null with a
      // NullPointerException instead.
      this.result = result == null ? ServerResult.denied() : result;
   }

   public static final class ServerResult implements ResultedEvent.Result {
      private final RegisteredServer server;

      private ServerResult(RegisteredServer server) {
         this.server = server;
      }

      public static ServerResult allowed(RegisteredServer server) {
         if (server == null) {
            throw new NullPointerException();
         }
         return new ServerResult(server);
      }

      public static ServerResult denied() {
         return new ServerResult(null);
      }

      @Override
      public boolean isAllowed() {
         return server != null;
      }

      public Optional<RegisteredServer> getServer() {
         return Optional.ofNullable(server);
      }
   }
}
