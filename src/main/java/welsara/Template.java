/*
 * Holds one punishment template in final fields: a byte id, name, punishment type, a default step,
 * an ordered list of steps, whether IP punishments count and a look-back period. getStep clamps
 * any index into the step list and falls back to the default step only when the list is empty.
 */
package welsara;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A punishment template: a ladder of steps for one punishment type. Its id is what a punishment keeps as its
 * template ({@link Punishment#getTemplate()}, -1 for none); the step used is the number of earlier punishments
 * of the player under this template.
 */
final class Template {
   private final byte id;
   private final String name;
   private final PunishmentType type;
   private final TemplateStep defaultStep;
   private final boolean includeIp;
   /**
    * The constructor stores the given list itself, without a copy, and each read casts the element
    * to TemplateStep.
    */
   private final List steps;
   private final long period;

   public final byte getId() {
      return this.id;
   }

   public final String getName() {
      return this.name;
   }

   public final PunishmentType getType() {
      return this.type;
   }

   public final int getTypeCode() {
      // Delegates to the type, so it returns whatever code the PunishmentType reports.
      return this.type.getCode();
   }

   public final TemplateStep getDefaultStep() {
      return this.defaultStep;
   }

   /** The step at {@code index}; past the end the last step, without steps the default one. */
   public final TemplateStep getStep(int index) {
      // With three steps, index 5 gives the third step and index -1 gives the first; with no
      // steps, every index gives the default step.
      if (this.steps.isEmpty()) {
         return this.defaultStep;
      } else if (index >= this.steps.size()) {
         return (TemplateStep)this.steps.get(this.steps.size() - 1);
      } else {
         return (TemplateStep)this.steps.get(Math.max(index, 0));
      }
   }

   public Template(byte id, @NotNull String name, @NotNull PunishmentType type, @NotNull TemplateStep defaultStep, boolean includeIp, @NotNull List steps, long period) {
      this.id = id;
      this.name = name;
      this.type = type;
      this.defaultStep = defaultStep;
      this.includeIp = includeIp;
      this.steps = steps;
      this.period = period;
   }

   // Whether earlier punishments of the player's IP count too.
   public final boolean isIncludeIp() {
      return this.includeIp;
   }

   // How far back earlier punishments count, in milliseconds (0: all of them).
   public final long getPeriod() {
      return this.period;
   }
}
