/*
 * Holds one punishment record: the target uuid or ip, the reason, the issuer, server scope and
 * origin, start and end times, a template byte and flags. It also carries mutable removal details,
 * a warned flag and an id. Time checks treat an end of zero or below as permanent. isValidFor
 * combines a target match through the shared SqlLikeMatcher with the enforced flag and expiry.
 * Instances sort by latest start first, and equals and hashCode cover the fifteen constructor
 * values but no removal field and not warned.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class Punishment implements Comparable {
   @Nullable
   private String removedByUuid;
   @Nullable
   private String removedByName;
   @Nullable
   private String removedReason;
   private boolean warned;
   private final PunishmentType type;
   private final String uuid;
   private final String ip;
   private final CharSequence reason;
   private final String origin;
   private final String bannedByName;
   private final String serverScope;
   private final String serverOrigin;
   private final long start;
   private final long end;
   private final byte template;
   private final boolean silent;
   private final boolean ipban;
   private final boolean enforced;
   private long removedTime;
   private long id;
   /**
    * Shared by every instance and created in the static block after the strings are loaded.
    */
   protected static final SqlLikeMatcher matcher;
   private static String[] strings;

   public final long getRemovedTime() {
      return this.removedTime;
   }

   public final void setRemovedTime(long removedTime) {
      this.removedTime = removedTime;
   }

   @Nullable
   public final String getRemovedByUuid() {
      return this.removedByUuid;
   }

   public final void setRemovedByUuid(@Nullable String removedByUuid) {
      this.removedByUuid = removedByUuid;
   }

   @Nullable
   public final String getRemovedByName() {
      return this.removedByName;
   }

   public final void setRemovedByName(@Nullable String removedByName) {
      this.removedByName = removedByName;
   }

   @Nullable
   public final String getRemovedReason() {
      return this.removedReason;
   }

   public final void setRemovedReason(@Nullable String removedReason) {
      this.removedReason = removedReason;
   }

   public final boolean isWarned() {
      return this.warned;
   }

   public final void setWarned(boolean warned) {
      this.warned = warned;
   }

   public int compareByStart(@NotNull Punishment other) {
      // Sorts by start, descending. If this.start is 200 and other.start is 100, the result is -1,
      // so the later punishment sorts first; equal starts give 0.
      return other.start < this.start?-1:(other.start == this.start?0:1);
   }

   @Override
   public int compareTo(Object other) {
      // Passing anything other than a Punishment fails with a ClassCastException.
      return this.compareByStart((Punishment)other);
   }

   @NotNull
   public final String getLabel() {
      // Only BAN gets the first label; every other type shares the second.
      return this.type == PunishmentType.BAN?strings[0]:strings[1];
   }

   public final long getDuration() {
      // Permanent punishments report -1 instead of a length. Otherwise, for start 1000 and end
      // 4000 the duration is 3000, in the same units as the two times.
      return this.isPermanent()?-1L:this.end - this.start;
   }

   public final boolean isIpbanWildcard() {
      // Wildcard detection applies only to ip bans; for other records the ip is not inspected.
      return this.ipban && matcher.containsWildcard(this.ip);
   }

   public final boolean isExpired(long time) {
      // Expiry is inclusive: when time equals end the punishment counts as expired, and a
      // permanent one never expires.
      return !this.isPermanent() && time >= this.end;
   }

   public final boolean isPermanent() {
      // Both zero and negative ends mean permanent.
      return this.end <= 0L;
   }

   public final boolean isValidFor(@Nullable String name, @Nullable String uuid, long time) {
      // The target matches when the stored uuid equals the name argument. It also matches when the
      // stored ip matches the uuid argument through matchesLike, which also receives the ipban and
      // wildcard flags.
      if(!matcher.isEqual(this.getUuid(), name) && !matcher.matchesLike(this.isIpban(), this.getIp(), uuid, this.isIpbanWildcard())) {
         return false;
      } else {
         // A matching target still needs the punishment to be enforced and not yet expired at
         // time.
         return this.enforced && !this.isExpired(time);
      }
   }

   public final PunishmentType getType() {
      return this.type;
   }

   public final String getUuid() {
      return this.uuid;
   }

   public final String getIp() {
      return this.ip;
   }

   public final CharSequence getReason() {
      return this.reason;
   }

   public final String getOrigin() {
      return this.origin;
   }

   public final String getBannedByName() {
      return this.bannedByName;
   }

   public final String getServerScope() {
      return this.serverScope;
   }

   public final String getServerOrigin() {
      return this.serverOrigin;
   }

   public final long getStart() {
      return this.start;
   }

   public final long getDateEnd() {
      return this.end;
   }

   public final byte getTemplate() {
      return this.template;
   }

   public final boolean isSilent() {
      return this.silent;
   }

   public final boolean isIpban() {
      return this.ipban;
   }

   public final boolean isEnforced() {
      return this.enforced;
   }

   public final long getId() {
      return this.id;
   }

   public final void setId(long id) {
      this.id = id;
   }

   public final boolean isRemoved() {
      // A record counts as removed once a remover name is set or a positive removal time is
      // recorded; removedByUuid and removedReason alone don't count.
      return this.removedByName != null || this.removedTime > 0L;
   }

   private Punishment(PunishmentType type, String uuid, String ip, CharSequence reason, String origin, String bannedByName, String serverScope, String serverOrigin, long start, long end, byte template, boolean silent, boolean ipban, boolean enforced, long id) {
      this.type = type;
      this.uuid = uuid;
      this.ip = ip;
      this.reason = reason;
      this.origin = origin;
      this.bannedByName = bannedByName;
      this.serverScope = serverScope;
      this.serverOrigin = serverOrigin;
      this.start = start;
      this.end = end;
      this.template = template;
      this.silent = silent;
      this.ipban = ipban;
      this.enforced = enforced;
      this.id = id;
   }

   // Each set bit of mask replaces the matching argument with its default value.
   public Punishment(PunishmentType type, String uuid, String ip, CharSequence reason, String origin, String bannedByName, String serverScope, String serverOrigin, long start, long end, byte template, boolean silent, boolean ipban, boolean enforced, long id, int mask, DefaultConstructorMarker marker) {
      // For example, mask 17408 sets bits 1024 and 16384, so template and id both become -1 while
      // silent, ipban and enforced keep the passed values. Bits below 1024 have no effect here.
      this(type, uuid, ip, reason, origin, bannedByName, serverScope, serverOrigin, start, end,
         (mask & 1024) != 0 ? (byte)-1 : template,
         (mask & 2048) != 0 ? false : silent,
         (mask & 4096) != 0 ? false : ipban,
         (mask & 8192) != 0 ? true : enforced,
         (mask & 16384) != 0 ? -1L : id);
   }

   public Punishment(@NotNull PunishmentParams params, @NotNull PunishmentRequest request, @NotNull CharSequence reason) {
      // Records built from params and request are always enforced and start with id -1. The end
      // value is widened to long, and a null template becomes -1 through templateOf.
      this(params.getType(), request.getUuid(), request.getIp(), reason, params.getOperatorUuid(), params.getOperatorName(), params.getServerScope(), params.getServerOrigin(), params.getStart(), (long)params.getEnd(), templateOf(params.getTemplate()), params.isSilent(), params.isIpban(), true, -1L);
   }

   private static byte templateOf(@Nullable Template code) {
      // A null template is stored as the byte -1.
      return code != null?code.getId():(byte)-1;
   }

   @NotNull
   @Override
   public String toString() {
      // The template is masked with 255 so it prints as an unsigned value; for example, -1 appears
      // as 255.
      StringBuilder builder = (new StringBuilder()).append(strings[2]).append(this.type).append(strings[3]).append(this.uuid).append(strings[4]).append(this.ip).append(strings[5]).append(this.reason).append(strings[6]).append(this.origin).append(strings[7]).append(this.bannedByName).append(strings[8]).append(this.serverScope).append(strings[9]).append(this.serverOrigin).append(strings[10]).append(this.start).append(strings[11]).append(this.end).append(strings[12]).append(this.template & 255).append(strings[13]).append(this.silent).append(strings[14]).append(this.ipban).append(strings[15]).append(this.enforced).append(strings[16]).append(this.id).append(strings[17]);
      return builder.toString();
   }

   @Override
   public int hashCode() {
      // Combines the same fields that equals compares, multiplying by 31 between them and counting
      // null references as 0, so equal records hash equally. Because id is included and setId can
      // change it, changing the id of a record held in a hash-based collection leaves it under its
      // old hash there.
      PunishmentType type = this.type;
      int result = (type != null?type.hashCode():0) * 31;
      String value = this.uuid;
      result = (result + (value != null?value.hashCode():0)) * 31;
      value = this.ip;
      result = (result + (value != null?value.hashCode():0)) * 31;
      CharSequence reason = this.reason;
      result = (result + (reason != null?reason.hashCode():0)) * 31;
      value = this.origin;
      result = (result + (value != null?value.hashCode():0)) * 31;
      value = this.bannedByName;
      result = (result + (value != null?value.hashCode():0)) * 31;
      value = this.serverScope;
      result = (result + (value != null?value.hashCode():0)) * 31;
      value = this.serverOrigin;
      result = (result + (value != null?value.hashCode():0)) * 31 + Long.hashCode(this.start);
      result = result * 31 + Long.hashCode(this.end);
      result = (result * 31 + Byte.hashCode(this.template)) * 31;
      result = (result + (this.silent?1:0)) * 31;
      result = (result + (this.ipban?1:0)) * 31;
      return (result + (this.enforced?1:0)) * 31 + Long.hashCode(this.id);
   }

   @Override
   public boolean equals(@Nullable Object other) {
      // The same reference returns true at once. Otherwise every constructor field must match,
      // with null-aware comparison for the reference fields.
      if(this != other) {
         if(other instanceof Punishment) {
            Punishment punishment = (Punishment)other;
            if(Intrinsics.areEqual(this.type, punishment.type) && Intrinsics.areEqual(this.uuid, punishment.uuid) && Intrinsics.areEqual(this.ip, punishment.ip) && Intrinsics.areEqual(this.reason, punishment.reason) && Intrinsics.areEqual(this.origin, punishment.origin) && Intrinsics.areEqual(this.bannedByName, punishment.bannedByName) && Intrinsics.areEqual(this.serverScope, punishment.serverScope) && Intrinsics.areEqual(this.serverOrigin, punishment.serverOrigin) && this.start == punishment.start && this.end == punishment.end && this.template == punishment.template && this.silent == punishment.silent && this.ipban == punishment.ipban && this.enforced == punishment.enforced && this.id == punishment.id) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }

   /**
    * Called from the static block before matcher is created, so strings is filled before any
    * getLabel or toString call.
    */
   private static final void loadStrings() {
      strings = new String[]{StringDecoder.decode("", -2002997762), StringDecoder.decode("", -449932776),
              StringDecoder.decode("", -448494212),
              StringDecoder.decode("", 1858352616),
              StringDecoder.decode("", 302599098),
              StringDecoder.decode("", 730764256),
              StringDecoder.decode("",
              1289746391),
              StringDecoder.decode("",
              -961719653),
              StringDecoder.decode("", 1570243279),
              StringDecoder.decode("",
              -556713981),
              StringDecoder.decode("", 1975436032),
              StringDecoder.decode("", -1981673081),
              StringDecoder.decode("", -936696193),
              StringDecoder.decode("", 693488853),
              StringDecoder.decode("", 1314746608),
              StringDecoder.decode("", 1057442992),
              StringDecoder.decode("", 1667888948), StringDecoder.decode("", -972852080)};
   }

   static {
      loadStrings();
      matcher = new SqlLikeMatcher(null);
   }
}
