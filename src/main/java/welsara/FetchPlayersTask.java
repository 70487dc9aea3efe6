/*
 * Wraps OnlinePlayers.fetchOnlinePlayers in a Callable, so the read can be submitted as a task and
 * its array returned.
 */
package welsara;

import java.util.concurrent.Callable;

import org.bukkit.entity.Player;

/**
 * Reads the online players; handed to the main thread when they are asked for on another thread.
 */
final class FetchPlayersTask implements Callable {
   @Override
   public Player[] call() {
      return OnlinePlayers.fetchOnlinePlayers();
   }
}
