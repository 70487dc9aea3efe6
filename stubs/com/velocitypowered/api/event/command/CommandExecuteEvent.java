// Stand-in for the Velocity API (CommandExecuteEvent): fired before the proxy runs a command line (without its '/');
// a listener may deny it or replace the line.
package com.velocitypowered.api.event.command;

import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.event.ResultedEvent;

import java.util.Optional;

public final class CommandExecuteEvent implements ResultedEvent<CommandExecuteEvent.CommandResult> {
   private final CommandSource commandSource;
   private final String command;
   private CommandResult result = CommandResult.allowed();

   public CommandExecuteEvent(CommandSource commandSource, String command) {
      this.commandSource = commandSource;
      this.command = command;
   }

   public CommandSource getCommandSource() {
      return commandSource;
   }

   public String getCommand() {
      return command;
   }

   @Override
   public CommandResult getResult() {
      return result;
   }

   @Override
   public void setResult(CommandResult result) {
      // A null result becomes allowed here; Velocity's setResult rejects null with a
      // NullPointerException.
      this.result = result == null ? CommandResult.allowed() : result;
   }

   /**
    * Lacks Velocity's forwardToServer results.
    */
   public static final class CommandResult implements ResultedEvent.Result {
      private final boolean allowed;
      private final String command;

      private CommandResult(boolean allowed, String command) {
         this.allowed = allowed;
         this.command = command;
      }

      public static CommandResult allowed() {
         return new CommandResult(true, null);
      }

      public static CommandResult denied() {
         return new CommandResult(false, null);
      }

      public static CommandResult command(String command) {
         return new CommandResult(true, command);
      }

      @Override
      public boolean isAllowed() {
         return allowed;
      }

      public Optional<String> getCommand() {
         return Optional.ofNullable(command);
      }
   }
}
