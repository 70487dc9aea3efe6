package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class Punishment implements Comparable {
   @Nullable
   private String reason;
   @Nullable
   private String removedBy;
   @Nullable
   private String removalReason;
   private boolean active;
   private final PunishmentType type;
   private final String targetName;
   private final String targetUuid;
   private final CharSequence comment;
   private final String origin;
   private final String scope;
   private final String server;
   private final String operator;
   private final long start;
   private final long end;
   private final byte typeCode;
   private final boolean ipBased;
   private final boolean networkWide;
   private final boolean enforced;
   private long revision;
   private long lastModified;
   protected static final SqlLikeMatcher matcher;
   private static String[] strings;

   public final long getSecondaryTime() {
      return this.revision;
   }

   public final void setRemovedTime(long revision) {
      this.revision = revision;
   }

   @Nullable
   public final String getRemovedByUuid() {
      return this.reason;
   }

   public final void setRemovedByUuid(@Nullable String reason) {
      this.reason = reason;
   }

   @Nullable
   public final String getRemovedByName() {
      return this.removedBy;
   }

   public final void setRemovedByName(@Nullable String removedBy) {
      this.removedBy = removedBy;
   }

   @Nullable
   public final String getRemovedReason() {
      return this.removalReason;
   }

   public final void setRemovedReason(@Nullable String removalReason) {
      this.removalReason = removalReason;
   }

   public final boolean isWarned() {
      return this.active;
   }

   public final void setWarned(boolean active) {
      this.active = active;
   }

   public int compareByStart(@NotNull Punishment other) {
      return other.start < this.start?-1:(other.start == this.start?0:1);
   }

   @Override
   public int compareTo(Object other) {
      return this.compareByStart((Punishment)other);
   }

   @NotNull
   public final String getLabel() {
      return this.type == PunishmentType.BAN?strings[0]:strings[1];
   }

   public final long getDuration() {
      return this.isPermanent()?-1L:this.end - this.start;
   }

   public final boolean isIpbanWildcard() {
      return this.networkWide && matcher.containsWildcard(this.targetUuid);
   }

   public final boolean isExpired(long time) {
      return !this.isPermanent() && time >= this.end;
   }

   public final boolean isPermanent() {
      return this.end <= 0L;
   }

   public final boolean isValidFor(@Nullable String name, @Nullable String uuid, long time) {
      if(!matcher.isEqual(this.getUuid(), name) && !matcher.matchesLike(this.isIpban(), this.getIp(), uuid, this.isIpbanWildcard())) {
         return false;
      } else {
         return this.enforced && !this.isExpired(time);
      }
   }

   public final PunishmentType getType() {
      return this.type;
   }

   public final String getUuid() {
      return this.targetName;
   }

   public final String getIp() {
      return this.targetUuid;
   }

   public final CharSequence getReason() {
      return this.comment;
   }

   public final String getOrigin() {
      return this.origin;
   }

   public final String getBannedByName() {
      return this.scope;
   }

   public final String getServerScope() {
      return this.server;
   }

   public final String getServerOrigin() {
      return this.operator;
   }

   public final long getStart() {
      return this.start;
   }

   public final long getDateEnd() {
      return this.end;
   }

   public final byte getTemplate() {
      return this.typeCode;
   }

   public final boolean isSilent() {
      return this.ipBased;
   }

   public final boolean isIpban() {
      return this.networkWide;
   }

   public final boolean isEnforced() {
      return this.enforced;
   }

   public final long getId() {
      return this.lastModified;
   }

   public final void setLastModified(long lastModified) {
      this.lastModified = lastModified;
   }

   public final boolean isRemoved() {
      return this.removedBy != null || this.revision > 0L;
   }

   private Punishment(PunishmentType type, String targetName, String targetUuid, CharSequence comment, String origin, String scope, String server, String operator, long start, long end, byte typeCode, boolean ipBased, boolean networkWide, boolean enforced, long lastModified) {
      this.type = type;
      this.targetName = targetName;
      this.targetUuid = targetUuid;
      this.comment = comment;
      this.origin = origin;
      this.scope = scope;
      this.server = server;
      this.operator = operator;
      this.start = start;
      this.end = end;
      this.typeCode = typeCode;
      this.ipBased = ipBased;
      this.networkWide = networkWide;
      this.enforced = enforced;
      this.lastModified = lastModified;
   }

   // Each set bit of mask replaces the matching argument with its default value.
   public Punishment(PunishmentType type, String targetName, String targetUuid, CharSequence comment, String origin, String scope, String server, String operator, long start, long end, byte typeCode, boolean ipBased, boolean networkWide, boolean enforced, long lastModified, int mask, DefaultConstructorMarker marker) {
      this(type, targetName, targetUuid, comment, origin, scope, server, operator, start, end,
         (mask & 1024) != 0 ? (byte)-1 : typeCode,
         (mask & 2048) != 0 ? false : ipBased,
         (mask & 4096) != 0 ? false : networkWide,
         (mask & 8192) != 0 ? true : enforced,
         (mask & 16384) != 0 ? -1L : lastModified);
   }

   public Punishment(@NotNull PunishmentParams params, @NotNull PunishmentRequest request, @NotNull CharSequence comment) {
      this(params.getType(), request.getType(), request.getPattern(), comment, params.getOrigin(), params.getScope(), params.getServer(), params.getOperator(), params.getStart(), (long)params.getEnd(), typeCodeOf(params.getProfile()), params.isIpBased(), params.isNetworkWide(), true, -1L);
   }

   private static byte typeCodeOf(@Nullable Scope code) {
      return code != null?code.getId():(byte)-1;
   }

   @NotNull
   @Override
   public String toString() {
      StringBuilder builder = (new StringBuilder()).append(strings[2]).append(this.type).append(strings[3]).append(this.targetName).append(strings[4]).append(this.targetUuid).append(strings[5]).append(this.comment).append(strings[6]).append(this.origin).append(strings[7]).append(this.scope).append(strings[8]).append(this.server).append(strings[9]).append(this.operator).append(strings[10]).append(this.start).append(strings[11]).append(this.end).append(strings[12]).append(this.typeCode & 255).append(strings[13]).append(this.ipBased).append(strings[14]).append(this.networkWide).append(strings[15]).append(this.enforced).append(strings[16]).append(this.lastModified).append(strings[17]);
      return builder.toString();
   }

   @Override
   public int hashCode() {
      PunishmentType type = this.type;
      int result = (type != null?type.hashCode():0) * 31;
      String value = this.targetName;
      result = (result + (value != null?value.hashCode():0)) * 31;
      value = this.targetUuid;
      result = (result + (value != null?value.hashCode():0)) * 31;
      CharSequence comment = this.comment;
      result = (result + (comment != null?comment.hashCode():0)) * 31;
      value = this.origin;
      result = (result + (value != null?value.hashCode():0)) * 31;
      value = this.scope;
      result = (result + (value != null?value.hashCode():0)) * 31;
      value = this.server;
      result = (result + (value != null?value.hashCode():0)) * 31;
      value = this.operator;
      result = (result + (value != null?value.hashCode():0)) * 31 + Long.hashCode(this.start);
      result = result * 31 + Long.hashCode(this.end);
      result = (result * 31 + Byte.hashCode(this.typeCode)) * 31;
      result = (result + (this.ipBased?1:0)) * 31;
      result = (result + (this.networkWide?1:0)) * 31;
      return (result + (this.enforced?1:0)) * 31 + Long.hashCode(this.lastModified);
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if(this != other) {
         if(other instanceof Punishment) {
            Punishment punishment = (Punishment)other;
            if(Intrinsics.areEqual(this.type, punishment.type) && Intrinsics.areEqual(this.targetName, punishment.targetName) && Intrinsics.areEqual(this.targetUuid, punishment.targetUuid) && Intrinsics.areEqual(this.comment, punishment.comment) && Intrinsics.areEqual(this.origin, punishment.origin) && Intrinsics.areEqual(this.scope, punishment.scope) && Intrinsics.areEqual(this.server, punishment.server) && Intrinsics.areEqual(this.operator, punishment.operator) && this.start == punishment.start && this.end == punishment.end && this.typeCode == punishment.typeCode && this.ipBased == punishment.ipBased && this.networkWide == punishment.networkWide && this.enforced == punishment.enforced && this.lastModified == punishment.lastModified) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }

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
