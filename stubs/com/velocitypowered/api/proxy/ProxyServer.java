// Stand-in for the Velocity API (ProxyServer): the proxy with its event manager, scheduler, command manager,
// console, online players and servers. Stand-in only: addPlayer/removePlayer (removing fires DisconnectEvent),
// registerServer, and an Output that receives what the console and players are sent.
package com.velocitypowered.api.proxy;

import com.velocitypowered.api.command.CommandManager;
import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.event.EventManager;
import com.velocitypowered.api.event.connection.DisconnectEvent;
import com.velocitypowered.api.proxy.messages.ChannelIdentifier;
import com.velocitypowered.api.proxy.server.RegisteredServer;
import com.velocitypowered.api.proxy.server.ServerInfo;
import com.velocitypowered.api.scheduler.Scheduler;
import com.velocitypowered.api.util.ProxyVersion;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.kyori.adventure.text.Component;

public class ProxyServer {
   private final EventManager eventManager = new EventManager();
   private final Scheduler scheduler = new Scheduler();
   private final CommandManager commandManager = new CommandManager(eventManager);
   private final ConsoleCommandSource console = new ConsoleCommandSource(this);
   private final Map<String, Player> players = new ConcurrentHashMap<>();
   private final Map<String, RegisteredServer> servers = new ConcurrentHashMap<>();
   private volatile Output output = new Output() { };
   private final ProxyVersion version = new ProxyVersion("Velocity", "Velocity stand-in", "stand-in");

   public ProxyVersion getVersion() {
      return version;
   }

   public EventManager getEventManager() {
      return eventManager;
   }

   public Scheduler getScheduler() {
      return scheduler;
   }

   public CommandManager getCommandManager() {
      return commandManager;
   }

   public ConsoleCommandSource getConsoleCommandSource() {
      return console;
   }

   public Collection<Player> getAllPlayers() {
      return List.copyOf(players.values());
   }

   public int getPlayerCount() {
      return players.size();
   }

   public Optional<Player> getPlayer(String username) {
      return Optional.ofNullable(players.get(username.toLowerCase(Locale.ROOT)));
   }

   public Optional<Player> getPlayer(UUID uniqueId) {
      return players.values().stream().filter(p -> p.getUniqueId().equals(uniqueId)).findFirst();
   }

   /**
    * A name already taken returns the first server and ignores the new info; Velocity throws
    * IllegalArgumentException when the info differs.
    */
   public RegisteredServer registerServer(ServerInfo info) {
      return servers.computeIfAbsent(info.getName().toLowerCase(Locale.ROOT), key -> new RegisteredServer(info));
   }

   private final com.velocitypowered.api.plugin.PluginManager pluginManager = new com.velocitypowered.api.plugin.PluginManager();
   private final com.velocitypowered.api.proxy.config.ProxyConfig configuration = new com.velocitypowered.api.proxy.config.ProxyConfig();

   public com.velocitypowered.api.plugin.PluginManager getPluginManager() {
      return pluginManager;
   }

   public com.velocitypowered.api.proxy.config.ProxyConfig getConfiguration() {
      return configuration;
   }

   public Collection<RegisteredServer> getAllServers() {
      return List.copyOf(servers.values());
   }

   public Optional<RegisteredServer> getServer(String name) {
      return Optional.ofNullable(servers.get(name.toLowerCase(Locale.ROOT)));
   }

   /** Stand-in only: puts a logged-in player online; false if one of that name already is. */
   public boolean addPlayer(Player player) {
      return players.putIfAbsent(player.getUsername().toLowerCase(Locale.ROOT), player) == null;
   }

   /** Stand-in only: closes the player's connection (reason shown to them if not null) and fires DisconnectEvent. */
   public void removePlayer(Player player, Component reason) {
      boolean online = players.remove(player.getUsername().toLowerCase(Locale.ROOT), player);
      if (!player.active) {
         return;
      }
      player.active = false;
      player.setCurrentServer(null);
      if (reason != null) {
         output.disconnected(player, reason);
      }
      if (online) {
         eventManager.fire(new DisconnectEvent(player));
      }
   }

   public Output getOutput() {
      return output;
   }

   public void setOutput(Output output) {
      this.output = output;
   }

   /** Stand-in only: where the proxy delivers what the console and the players receive. */
   public interface Output {
      default void message(CommandSource to, Component message) {
      }

      default void disconnected(Player player, Component reason) {
      }

      default void pluginMessage(Player player, ChannelIdentifier channel, byte[] data) {
      }
   }
}
