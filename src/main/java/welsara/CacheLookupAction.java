/*
 * Looks up a player's mute for this server and, when it holds at the database's current time,
 * stores it in a shared weak cache keyed by UUID. The outcome stays in a shared ValueHolder: the
 * mute when it passed the check, otherwise null, so the caller reads result.value after the
 * function has run.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.util.UUID;
import java.util.WeakHashMap;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

final class CacheLookupAction extends Lambda implements SqlFunction {
   protected final UUID uuid;
   protected final ValueHolder result;
   protected final DatabaseMigrator migrator;
   /**
    * WeakHashMap holds its keys weakly, so a cached mute can vanish once its UUID is no longer
    * referenced elsewhere.
    */
   protected final WeakHashMap cache;

   public final void loadAndCache(@NotNull DatabaseSession database) {
      this.result.value = EntryLookup.findEntryWithSuffix$default(database, this.uuid.toString(), (String)null, PunishmentType.MUTE, this.migrator.getServerName(), false, false, 48, (Object)null);
      Punishment punishment = (Punishment)this.result.value;
      if (punishment != null && punishment.isValidFor(this.uuid.toString(), (String)null, database.currentTime())) {
         UUID key = this.uuid;
         punishment = (Punishment)this.result.value;
         Intrinsics.checkNotNull(punishment);
         ((WeakHashMap)this.cache).put(key, punishment);
      } else {
         // Clearing the holder here means a mute that was found but failed isValidFor is never
         // reported to the caller.
         this.result.value = (Punishment)null;
      }

   }

   @Override
   public Object apply(Object value) {
      this.loadAndCache((DatabaseSession)value);
      return Unit.INSTANCE;
   }

   CacheLookupAction(ValueHolder result, UUID uuid, DatabaseMigrator migrator, WeakHashMap cache) {
      super(1);
      this.result = result;
      this.uuid = uuid;
      this.migrator = migrator;
      this.cache = cache;
   }
}
