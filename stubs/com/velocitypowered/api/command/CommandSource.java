// Stand-in for the Velocity API (CommandSource): whoever runs a command (the console or a player).
package com.velocitypowered.api.command;

import net.kyori.adventure.text.Component;

public interface CommandSource {
   boolean hasPermission(String permission);

   void sendMessage(Component message);
}
