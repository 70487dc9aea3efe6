// Stand-in for the Velocity API (CommandManager): commands registered under their names (case-insensitive);
// executeAsync, on a worker thread, fires CommandExecuteEvent and, if allowed, splits the line at spaces, finds the
// command by its first word, checks hasPermission and runs it. The future says whether a command ran.
package com.velocitypowered.api.command;

import com.velocitypowered.api.event.EventManager;
import com.velocitypowered.api.event.command.CommandExecuteEvent;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A class built on an EventManager here, where Velocity's CommandManager is an interface supplied
 * by the proxy.
 */
public class CommandManager {
   private final Map<String, Command> commands = new ConcurrentHashMap<>();
   private final EventManager events;
   private final ExecutorService pool = Executors.newCachedThreadPool(task -> {
      Thread thread = new Thread(task, "Velocity Command Executor");
      thread.setDaemon(true);
      return thread;
   });

   public CommandManager(EventManager events) {
      this.events = events;
   }

   public void register(String alias, Command command, String... otherAliases) {
      commands.put(alias.toLowerCase(Locale.ROOT), command);
      for (String other : otherAliases) {
         commands.put(other.toLowerCase(Locale.ROOT), command);
      }
   }

   public void unregister(String alias) {
      commands.remove(alias.toLowerCase(Locale.ROOT));
   }

   public CompletableFuture<Boolean> executeAsync(CommandSource source, String commandLine) {
      return CompletableFuture.supplyAsync(() -> {
         CommandExecuteEvent event = events.fire(new CommandExecuteEvent(source, commandLine)).join();
         CommandExecuteEvent.CommandResult result = event.getResult();
         return result.isAllowed() && dispatch(source, result.getCommand().orElse(commandLine));
      }, pool);
   }

   private boolean dispatch(CommandSource source, String commandLine) {
      int space = commandLine.indexOf(' ');
      String alias = space < 0 ? commandLine : commandLine.substring(0, space);
      String[] arguments = space < 0 ? new String[0] : commandLine.substring(space + 1).split(" ", -1);
      Command command = commands.get(alias.toLowerCase(Locale.ROOT));
      // Only a SimpleCommand is dispatched here, and any other kind of command gives false, where
      // Velocity also runs BrigadierCommand and RawCommand.
      if (!(command instanceof SimpleCommand)) {
         return false;
      }
      SimpleCommand simple = (SimpleCommand) command;
      SimpleCommand.Invocation invocation = new SimpleCommand.Invocation() {
         @Override
         public CommandSource source() {
            return source;
         }

         @Override
         public String[] arguments() {
            return arguments.clone();
         }

         @Override
         public String alias() {
            return alias;
         }
      };
      if (!simple.hasPermission(invocation)) {
         return false;
      }
      try {
         simple.execute(invocation);
      } catch (RuntimeException e) {
         System.err.println("Command '" + alias + "' failed");
         e.printStackTrace();
      }
      return true;
   }
}
