// Stand-in for the Velocity API (ConsoleCommandSource): the proxy console; it has every permission and its messages
// go to the proxy's output.
package com.velocitypowered.api.proxy;

import com.velocitypowered.api.command.CommandSource;

import net.kyori.adventure.text.Component;

public class ConsoleCommandSource implements CommandSource {
   private final ProxyServer proxy;

   public ConsoleCommandSource(ProxyServer proxy) {
      this.proxy = proxy;
   }

   @Override
   public boolean hasPermission(String permission) {
      return true;
   }

   @Override
   public void sendMessage(Component message) {
      proxy.getOutput().message(this, message);
   }
}
