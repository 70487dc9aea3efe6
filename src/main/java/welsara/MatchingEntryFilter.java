/*
 * Predicate over map entries whose values are punishments; it matches the entries that concern the
 * same player as the captured punishment.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

final class MatchingEntryFilter extends Lambda implements SqlFunction {
   protected final Punishment punishment;

   public final boolean matches(@NotNull Map.Entry entry) {
      // A match is a shared non-null UUID, or a shared non-null IP but only when the captured
      // punishment is an IP ban. So a different UUID with the same IP never matches a non-IP ban.
      return this.punishment.getUuid() != null && Intrinsics.areEqual(this.punishment.getUuid(), ((Punishment)entry.getValue()).getUuid()) || this.punishment.isIpban() && this.punishment.getIp() != null && Intrinsics.areEqual(this.punishment.getIp(), ((Punishment)entry.getValue()).getIp());
   }

   @Override
   public Object apply(Object it) {
      return this.matches((Map.Entry)it);
   }

   MatchingEntryFilter(Punishment punishment) {
      super(1);
      this.punishment = punishment;
   }
}
