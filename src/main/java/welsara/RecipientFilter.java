/*
 * A chat recipient filter built for each message from the speaker and a set of UUIDs. apply turns
 * its untyped argument into a Player and passes it to isHidden, so callers that only hold the
 * SqlFunction view still get the boolean result.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.util.Set;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * Chat recipient test of {@link ChatCommandListener} (used with CollectionHelpers.removeWhen): true, so removed, for a
 * recipient whose UUID is in the set of players who hide chat ({@code PunishmentBroadcaster.hiddenPlayers}), unless
 * it is the one who speaks.
 */
final class RecipientFilter extends Lambda implements SqlFunction {
   protected final Sender sender;
   /**
    * Raw set checked with contains against UUIDs, so it must hold UUID values for any recipient to
    * match.
    */
   protected final Set players;

   RecipientFilter(Sender sender, Set players) {
      // The 1 is the arity given to Kotlin's Lambda base class, which matches apply's single
      // argument.
      super(1);
      this.sender = sender;
      this.players = players;
   }

   public final boolean isHidden(@NotNull Player recipient) {
      // The sender check keeps a speaker who hides chat from losing their own line. A sender whose
      // UUID is in players still stays a recipient.
      return this.players.contains(recipient.getUniqueId()) && !recipient.getUniqueId().equals(this.sender.getUniqueId());
   }

   @Override
   public Object apply(Object recipient) {
      return this.isHidden((Player) recipient);
   }
}
