// Stand-in for the Velocity API (PreLoginEvent): fired when a player connects, before the Player exists; a listener
// may deny the login with a reason.
package com.velocitypowered.api.event.connection;

import com.velocitypowered.api.event.ResultedEvent;
import com.velocitypowered.api.proxy.InboundConnection;

import java.util.Optional;
import java.util.UUID;

import net.kyori.adventure.text.Component;

public final class PreLoginEvent implements ResultedEvent<PreLoginEvent.PreLoginComponentResult> {
   private final InboundConnection connection;
   private final String username;
   private final UUID uniqueId;
   private PreLoginComponentResult result = PreLoginComponentResult.allowed();

   public PreLoginEvent(InboundConnection connection, String username, UUID uniqueId) {
      this.connection = connection;
      this.username = username;
      this.uniqueId = uniqueId;
   }

   public InboundConnection getConnection() {
      return connection;
   }

   public String getUsername() {
      return username;
   }

   public UUID getUniqueId() {
      return uniqueId;
   }

   @Override
   public PreLoginComponentResult getResult() {
      return result;
   }

   @Override
   public void setResult(PreLoginComponentResult result) {
      // A null result becomes allowed here; Velocity's setResult rejects null with a
      // NullPointerException.
      this.result = result == null ? PreLoginComponentResult.allowed() : result;
   }

   /**
    * Lacks Velocity's forced online and offline modes.
    */
   public static final class PreLoginComponentResult implements ResultedEvent.Result {
      private final Component reason;

      private PreLoginComponentResult(Component reason) {
         this.reason = reason;
      }

      public static PreLoginComponentResult allowed() {
         return new PreLoginComponentResult(null);
      }

      public static PreLoginComponentResult denied(Component reason) {
         if (reason == null) {
            throw new NullPointerException();
         }
         return new PreLoginComponentResult(reason);
      }

      @Override
      public boolean isAllowed() {
         return reason == null;
      }

      public Optional<Component> getReasonComponent() {
         return Optional.ofNullable(reason);
      }
   }
}
