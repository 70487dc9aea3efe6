/*
 * Holds the options immutably once built: every field is final and set only in the constructor,
 * and only getters read them. The second constructor is the default-arguments entry; it turns a
 * bit mask into defaults and then delegates to the first.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The options of a new punishment, as the punish command parsed them: type, flags, times, template and
 * its ladder position, who gives it (sender, operator uuid and name) and where (server scope, server origin).
 * {@code Punishment(params, request, reason)} builds the punishment from them, and
 * {@link TemplateStepCommand#runStepCommands} runs the template step's commands with them.
 * Slots 2, 5-8, 11, 16, 17, 20 and 21 are passed by the command but read by no code here.
 */
final class PunishmentParams {
   private final PunishmentType type;
   private final boolean silent;
   private final boolean ipban;
   private final long start;
   /**
    * The end is a double while the start is a long; nothing here checks that the end comes after
    * the start.
    */
   private final double end;
   @Nullable
   private final Template template;
   @Nullable
   private final ScoreRule snapshot;
   @Nullable
   private final Pair progress;
   /**
    * Becomes -1 when the caller lets it default through bit 16384.
    */
   private final int index;
   @Nullable
   private final Sender sender;
   @Nullable
   private final HistoryEntry entry;
   @Nullable
   private final String operatorName;
   @Nullable
   private final String operatorUuid;
   @Nullable
   private final String serverScope;
   @Nullable
   private final String serverOrigin;
   /**
    * The array is stored as passed, not copied, so later writes by anyone holding it show through
    * getReplacements.
    */
   @Nullable
   private final CharSequence[] replacements;

   /**
    * Never defaulted: no bit of the mask covers it, so the value passed is always kept.
    */
   @NotNull
   public final PunishmentType getType() {
      return this.type;
   }

   /** The silent flag. */
   public final boolean isSilent() {
      return this.silent;
   }

   /** The ip-ban flag. */
   public final boolean isIpban() {
      return this.ipban;
   }

   /**
    * Read as given; the mask default for it is 0.
    */
   public final long getStart() {
      return this.start;
   }

   /** The end time in ms; 0 or less is permanent. */
   public final double getEnd() {
      return this.end;
   }

   /** The template (null: none). */
   @Nullable
   public final Template getTemplate() {
      return this.template;
   }

   @Nullable
   public final ScoreRule getSnapshot() {
      return this.snapshot;
   }

   /** (previous, current) position on the snapshot's ladder. */
   @Nullable
   public final Pair getProgress() {
      return this.progress;
   }

   /** The step of the template's ladder. */
   public final int getIndex() {
      return this.index;
   }

   /**
    * Null when the caller leaves it out through bit 131072.
    */
   @Nullable
   public final Sender getSender() {
      return this.sender;
   }

   /** The target's name-history record. */
   @Nullable
   public final HistoryEntry getEntry() {
      return this.entry;
   }

   /** Operator name. */
   @Nullable
   public final String getOperatorName() {
      return this.operatorName;
   }

   /** Operator UUID. */
   @Nullable
   public final String getOperatorUuid() {
      return this.operatorUuid;
   }

   /** Server scope. */
   @Nullable
   public final String getServerScope() {
      return this.serverScope;
   }

   /** Server origin. */
   @Nullable
   public final String getServerOrigin() {
      return this.serverOrigin;
   }

   /** Placeholder/value pairs for the template's commands. */
   @Nullable
   public final CharSequence[] getReplacements() {
      return this.replacements;
   }

   /**
    * No argument is checked here; type is the only one the annotations require to be non-null, and
    * every nullable option must be tested by its reader.
    */
   public PunishmentParams(@NotNull PunishmentType type, boolean flag2, boolean silent, boolean ipban, boolean flag5, boolean flag6, boolean flag7, boolean flag8, long start, double end, double value11, @Nullable Template template, @Nullable ScoreRule snapshot, @Nullable Pair progress, int index, @Nullable Object value16, @Nullable Object value17, @Nullable Sender sender, @Nullable HistoryEntry entry, @Nullable Object value20, @Nullable Object value21, @Nullable String operatorName, @Nullable String operatorUuid, @Nullable String serverScope, @Nullable String serverOrigin, @Nullable CharSequence[] replacements, @Nullable Object value27, @Nullable Object value28) {
      this.type = type;
      this.silent = silent;
      this.ipban = ipban;
      this.start = start;
      this.end = end;
      this.template = template;
      this.snapshot = snapshot;
      this.progress = progress;
      this.index = index;
      this.sender = sender;
      this.entry = entry;
      this.operatorName = operatorName;
      this.operatorUuid = operatorUuid;
      this.serverScope = serverScope;
      this.serverOrigin = serverOrigin;
      this.replacements = replacements;
   }

   // Each set bit of mask replaces the matching argument with its default value.
   public PunishmentParams(PunishmentType type, boolean flag2, boolean silent, boolean ipban, boolean flag5, boolean flag6, boolean flag7, boolean flag8, long start, double end, double value11, Template template, ScoreRule snapshot, Pair progress, int index, Object value16, Object value17, Sender sender, HistoryEntry entry, Object value20, Object value21, String operatorName, String operatorUuid, String serverScope, String serverOrigin, CharSequence[] replacements, Object value27, Object value28, int mask, DefaultConstructorMarker marker) {
      // Bit 1 is never tested, so type always passes through. A set bit forces a boolean to false,
      // start, end and value11 to 0, index to -1 and every object to null. For example, mask 2048
      // | 16384 = 18432 gives no template and index -1 and keeps everything else. The marker is
      // not read.
      this(type, (mask & 2) == 0 && flag2, (mask & 4) == 0 && silent, (mask & 8) == 0 && ipban, (mask & 16) == 0 && flag5, (mask & 32) == 0 && flag6, (mask & 64) == 0 && flag7, (mask & 128) == 0 && flag8,
         (mask & 256) != 0 ? 0L : start,
         (mask & 512) != 0 ? 0.0 : end,
         (mask & 1024) != 0 ? 0.0 : value11,
         (mask & 2048) != 0 ? null : template,
         (mask & 4096) != 0 ? null : snapshot,
         (mask & 8192) != 0 ? null : progress,
         (mask & 16384) != 0 ? -1 : index,
         (mask & 32768) != 0 ? null : value16,
         (mask & 65536) != 0 ? null : value17,
         (mask & 131072) != 0 ? null : sender,
         (mask & 262144) != 0 ? null : entry,
         (mask & 524288) != 0 ? null : value20,
         (mask & 1048576) != 0 ? null : value21,
         (mask & 2097152) != 0 ? null : operatorName,
         (mask & 4194304) != 0 ? null : operatorUuid,
         (mask & 8388608) != 0 ? null : serverScope,
         (mask & 16777216) != 0 ? null : serverOrigin,
         (mask & 33554432) != 0 ? null : replacements,
         (mask & 67108864) != 0 ? null : value27,
         (mask & 134217728) != 0 ? null : value28);
   }
}
