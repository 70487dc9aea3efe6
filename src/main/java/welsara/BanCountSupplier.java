/*
 * Counts a player's bans in a server scope when invoked; the scope is read from the holder then,
 * so a value set after construction is the one used.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class BanCountSupplier extends Lambda implements Function0 {
   protected final DatabaseSession database;
   protected final String uuid;
   protected final ValueHolder server;

   @Override
   public final Object invoke() {
      return this.database.countPunishments(this.uuid, PunishmentType.BAN, (String)this.server.value, false);
   }

   BanCountSupplier(DatabaseSession database, String uuid, ValueHolder server) {
      super(0);
      this.database = database;
      this.uuid = uuid;
      this.server = server;
   }
}
