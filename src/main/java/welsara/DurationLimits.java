/*
 * Holds one sender group's fixed duration caps, one per punishment type, plus its origin duration;
 * all are set once in the constructor and only read afterwards.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

// The duration limits of a sender group (SenderInfo): the longest duration per punishment type, and the origin one.
final class DurationLimits {
   private final long banLimit;
   private final long muteLimit;
   private final long warningLimit;
   private final long kickLimit;
   private final long originDuration;

   public DurationLimits(long banLimit, long muteLimit, long warningLimit, long kickLimit, long originDuration) {
      this.banLimit = banLimit;
      this.muteLimit = muteLimit;
      this.warningLimit = warningLimit;
      this.kickLimit = kickLimit;
      this.originDuration = originDuration;
   }

   /**
    * Picks the cap by the punishment's type: MUTE, WARNING and KICK have their own fields, and
    * every other type, bans included, falls through to banLimit.
    */
   public final long getMaxDuration(@NotNull Punishment punishment) {
      switch (punishment.getType()) {
      case MUTE:
         return this.muteLimit;
      case WARNING:
         return this.warningLimit;
      case KICK:
         return this.kickLimit;
      default:
         return this.banLimit;
      }
   }

   public final long getOriginDuration() {
      return this.originDuration;
   }
}
