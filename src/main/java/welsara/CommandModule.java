/*
 * start fills the map from CommandFactory, keyed by name; stop empties it, so getCommand returns
 * null before start and after stop. Subclasses supply executeByName and tabComplete, and execute
 * only forwards the command's name to executeByName.
 */
package welsara;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The command router module of a host: holds the plug-in's commands by name, runs them for a sender and completes
 * their arguments. The running one is {@link WelsaRaPlugin#getDispatcher()}.
 */
abstract class CommandModule extends PluginModule {
   /**
    * LinkedHashMap keeps factory order for getCommands; a repeated name keeps its first position
    * but holds the later command.
    */
   private final Map<String, CommandInfo> commands = new LinkedHashMap<>();

   public CommandModule(@NotNull WelsaRaPlugin plugin) {
      super(plugin);
   }

   @Override
   public void start() {
      for (CommandInfo command : CommandFactory.create(this.plugin)) {
         this.commands.put(command.getName(), command);
      }
   }

   @Override
   public void stop() {
      this.commands.clear();
   }

   // A new collection of the commands; routers remove from it those their host does not offer.
   @NotNull
   public Collection getCommands() {
      return new ArrayList<>(this.commands.values());
   }

   @Nullable
   public CommandInfo getCommand(@NotNull String name) {
      // Only names are keys, so looking up an alias returns null.
      return this.commands.get(name);
   }

   public void execute(@NotNull CommandInfo command, @NotNull Sender sender, @NotNull String[] args) {
      this.executeByName(sender, command.getName(), args);
   }

   public abstract void executeByName(@NotNull Sender sender, @NotNull String name, @NotNull String[] args);

   @NotNull
   public abstract List tabComplete(@Nullable CommandInfo command, @NotNull String alias, @NotNull Sender sender, @NotNull String[] args);
}
