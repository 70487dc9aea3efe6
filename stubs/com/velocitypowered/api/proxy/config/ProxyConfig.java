// Stand-in for the Velocity API (ProxyConfig): the proxy's settings this plug-in reads. Stand-in only: setOnlineMode.
package com.velocitypowered.api.proxy.config;

public class ProxyConfig {
   private volatile boolean onlineMode = true;

   public boolean isOnlineMode() {
      return onlineMode;
   }

   /** Stand-in only: the proxy checks players with the account service (true) or not. */
   public void setOnlineMode(boolean onlineMode) {
      this.onlineMode = onlineMode;
   }
}
