// Stand-in for the Velocity API (PlayerChatEvent): fired when a player sends a chat line; a listener may deny it
// (it is then not passed on to the server) or replace its text.
package com.velocitypowered.api.event.player;

import com.velocitypowered.api.event.ResultedEvent;
import com.velocitypowered.api.proxy.Player;

import java.util.Optional;

public final class PlayerChatEvent implements ResultedEvent<PlayerChatEvent.ChatResult> {
   private final Player player;
   private final String message;
   private ChatResult result = ChatResult.allowed();

   public PlayerChatEvent(Player player, String message) {
      this.player = player;
      this.message = message;
   }

   public Player getPlayer() {
      return player;
   }

   public String getMessage() {
      return message;
   }

   @Override
   public ChatResult getResult() {
      return result;
   }

   @Override
   public void setResult(ChatResult result) {
      // A null result counts as allowed here; Velocity's setResult rejects null with a
      // NullPointerException.
      this.result = result == null ? ChatResult.allowed() : result;
   }

   public static final class ChatResult implements ResultedEvent.Result {
      private final boolean allowed;
      private final String message;

      private ChatResult(boolean allowed, String message) {
         this.allowed = allowed;
         this.message = message;
      }

      public static ChatResult allowed() {
         return new ChatResult(true, null);
      }

      public static ChatResult denied() {
         return new ChatResult(false, null);
      }

      public static ChatResult message(String message) {
         return new ChatResult(true, message);
      }

      @Override
      public boolean isAllowed() {
         return allowed;
      }

      public Optional<String> getMessage() {
         return Optional.ofNullable(message);
      }
   }
}
