/*
 * Sets the cancel reason of a BungeeCord LoginEvent from any character sequence by calling
 * toString on it; events of other types are left unchanged.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import net.md_5.bungee.api.event.LoginEvent;

import org.jetbrains.annotations.NotNull;

final class LoginCancelHandler {

   public final void applyCancelReason(@NotNull Object event, @NotNull CharSequence reason) {
      if(event instanceof LoginEvent) {
         ((LoginEvent)event).setCancelReason(reason.toString());
      }

   }

   private LoginCancelHandler() {}

   public LoginCancelHandler(DefaultConstructorMarker marker) {
      this();
   }
}
