// Stand-in for the Velocity API (ProxyInitializeEvent): fired by the proxy when it has started and plug-ins may set up.
package com.velocitypowered.api.event.proxy;

public final class ProxyInitializeEvent {
   @Override
   public String toString() {
      return "ProxyInitializeEvent";
   }
}
