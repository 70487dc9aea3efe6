/*
 * An immutable row of the name history in which all four fields may be null. The second
 * constructor is the default-arguments form.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.util.Date;

import org.jetbrains.annotations.Nullable;

/** One row of the name history: a player's name, UUID and IP, and when they were seen with them. */
public final class HistoryEntry {
   @Nullable
   private final String name;
   @Nullable
   private final String uuid;
   @Nullable
   private final String ip;
   @Nullable
   private final Date date;

   @Nullable
   public final String getName() {
      return this.name;
   }

   @Nullable
   public final String getUuid() {
      return this.uuid;
   }

   @Nullable
   public final String getIp() {
      return this.ip;
   }

   @Nullable
   public final Date getDate() {
      return this.date;
   }

   public HistoryEntry(@Nullable String name, @Nullable String uuid, @Nullable String ip, @Nullable Date date) {
      this.name = name;
      this.uuid = uuid;
      this.ip = ip;
      this.date = date;
   }

   // Each set bit of mask replaces the matching argument with its default value.
   public HistoryEntry(String name, String uuid, String ip, Date date, int mask, DefaultConstructorMarker marker) {
      // Only bit 8 is tested: a mask of 8 stores the current time in place of date, while a mask
      // of 7 keeps all four arguments as passed.
      this(name, uuid, ip, (mask & 8) != 0 ? new Date() : date);
   }
}
