/*
 * A stateless predicate, shared through INSTANCE, that matches any MuteStatusCommand instance,
 * subclasses included.
 */
package welsara;

import java.util.function.Predicate;

/** Picks the commands the proxy routers leave out: the mute status command works only with a game server's chat. */
final class CommandFilter implements Predicate<CommandInfo> {
   public static final CommandFilter INSTANCE = new CommandFilter();

   @Override
   public boolean test(CommandInfo command) {
      return command instanceof MuteStatusCommand;
   }
}
