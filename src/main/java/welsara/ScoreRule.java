/*
 * Immutable value for one scoring rule: a name, the punishment type whose table is counted, a map
 * from template names to weights, an ordered list of steps and a time window.
 * SqlSession.computeScore reads the type, period and weights to add up a score. getStep picks a
 * step by index and clamps the index to the list bounds. equals and hashCode cover all five
 * fields, so two rules built from the same data compare equal.
 */
package welsara;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

final class ScoreRule {
   private final String name;
   private final PunishmentType type;
   private final Map properties;
   private final List entries;
   /**
    * Window in milliseconds. computeScore only counts rows since currentTime() minus this value,
    * and 0 or less means no window.
    */
   private final long period;

   /**
    * Clamps instead of failing: with three steps, index 5 gives the last step and -1 gives the
    * first. An empty list makes CollectionsKt.first or last throw NoSuchElementException.
    */
   public final TemplateStep getStep(int index) {
      TemplateStep entry;
      if(index >= this.entries.size()) {
         entry = (TemplateStep)CollectionsKt.last(this.entries);
      } else if(index < 0) {
         entry = (TemplateStep)CollectionsKt.first(this.entries);
      } else {
         entry = (TemplateStep)this.entries.get(index);
      }

      return entry;
   }

   public final String getName() {
      return this.name;
   }

   public final PunishmentType getType() {
      return this.type;
   }

   /**
    * Keys are template names and values are Numbers. computeScore looks weights up by template
    * name and casts each one to Number.
    */
   public final Map getWeights() {
      return this.properties;
   }

   public final List getSteps() {
      return this.entries;
   }

   public final long getPeriod() {
      return this.period;
   }

   public ScoreRule(@NotNull String name, @NotNull PunishmentType type, @NotNull Map properties, @NotNull List entries, long period) {
      this.name = name;
      this.type = type;
      this.properties = properties;
      this.entries = entries;
      this.period = period;
   }

   @Override
   public String toString() {
      return (new StringBuilder()).append(strings[0]).append(this.name).append(strings[1]).append(this.type).append(strings[2]).append(this.properties).append(strings[3]).append(this.entries).append(strings[4]).append(this.period).append(strings[5]).toString();
   }

   @Override
   public int hashCode() {
      String name = this.name;
      // Each field's hash is added and the total multiplied by 31, and Long.hashCode(period) is
      // added last, so the fields combine in declaration order.
      int hash = (name != null?name.hashCode():0) * 31;
      PunishmentType type = this.type;
      hash = (hash + (type != null?type.hashCode():0)) * 31;
      Map properties = this.properties;
      hash = (hash + (properties != null?properties.hashCode():0)) * 31;
      List entries = this.entries;
      return (hash + (entries != null?entries.hashCode():0)) * 31 + Long.hashCode(this.period);
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if(this != other) {
         if(other instanceof ScoreRule) {
            ScoreRule snapshot = (ScoreRule)other;
            // Fields are compared with Intrinsics.areEqual, which treats two nulls as equal.
            // period is compared with ==.
            if(Intrinsics.areEqual(this.name, snapshot.name) && Intrinsics.areEqual(this.type, snapshot.type) && Intrinsics.areEqual(this.properties, snapshot.properties) && Intrinsics.areEqual(this.entries, snapshot.entries) && this.period == snapshot.period) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   private static String[] strings;

   static {
      initStrings();
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 1517859894), StringDecoder.decode("", -1764127696), StringDecoder.decode("", 908933905), StringDecoder.decode("", -1608065589), StringDecoder.decode("", 449519124), StringDecoder.decode("", 856225471)};
   }
}
