/*
 * Starts the staff notice for one player. run only hands a PunishmentNoticeAction to an
 * asynchronous database run, and that action reads the name and UUID back through the getters.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

/** The staff notice about a player with punishments on record (body: {@link PunishmentNoticeAction}). */
final class PunishmentNoticeTask extends BaseTask implements Runnable {
   @NotNull
   private final String name;
   @NotNull
   private final String uuid;

   @Override
   public void run() {
      this.getDatabase().runAsync(new PunishmentNoticeAction(this));
   }

   // the player's UUID: the key their punishments are looked up by
   @NotNull
   public final String getUuid() {
      return this.uuid;
   }

   /**
    * The name shown in the notice when the player has at most one punishment.
    */
   @NotNull
   public final String getName() {
      return this.name;
   }

   public PunishmentNoticeTask(@NotNull WelsaRaPlugin plugin, @NotNull String name, @NotNull String uuid) {
      super(plugin);
      this.name = name;
      this.uuid = uuid;
   }
}
