// Stand-in for the Velocity API (SimpleCommand): a command that gets its source and its arguments split on spaces.
package com.velocitypowered.api.command;

import java.util.List;

public interface SimpleCommand extends Command {
   void execute(Invocation invocation);

   default List<String> suggest(Invocation invocation) {
      return List.of();
   }

   default boolean hasPermission(Invocation invocation) {
      return true;
   }

   interface Invocation {
      CommandSource source();

      String[] arguments();

      String alias();
   }
}
