// Stand-in for the Velocity API (ProxyShutdownEvent): fired by the proxy when it shuts down, before it exits.
package com.velocitypowered.api.event.proxy;

public final class ProxyShutdownEvent {
   @Override
   public String toString() {
      return "ProxyShutdownEvent";
   }
}
