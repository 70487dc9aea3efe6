// Stand-in for the Velocity API (ResultedEvent): an event whose listeners may allow or deny it through its result;
// ComponentResult is the allowed / denied-with-a-reason result of the login events.
package com.velocitypowered.api.event;

import java.util.Optional;

import net.kyori.adventure.text.Component;

public interface ResultedEvent<R extends ResultedEvent.Result> {
   R getResult();

   void setResult(R result);

   interface Result {
      boolean isAllowed();
   }

   final class ComponentResult implements Result {
      private static final ComponentResult ALLOWED = new ComponentResult(null);
      private final Component reason;

      private ComponentResult(Component reason) {
         this.reason = reason;
      }

      public static ComponentResult allowed() {
         return ALLOWED;
      }

      public static ComponentResult denied(Component reason) {
         if (reason == null) {
            throw new NullPointerException();
         }
         return new ComponentResult(reason);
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
