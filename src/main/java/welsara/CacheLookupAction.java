package welsara;

import kotlin.jvm.internal.Lambda;
import java.util.UUID;
import java.util.WeakHashMap;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

final class CacheLookupAction extends Lambda implements SqlFunction {
   protected final UUID uuid;
   protected final ValueHolder holder;
   protected final DatabaseMigrator callback;
   protected final WeakHashMap cache;

   public final void loadAndCache(@NotNull DatabaseSession database) {
      this.holder.value = EntryLookup.findEntryWithSuffix$default(database, this.uuid.toString(), (String)null, PunishmentType.MUTE, this.callback.describe(), false, false, 48, (Object)null);
      Punishment punishment = (Punishment)this.holder.value;
      if (punishment != null && punishment.isValidFor(this.uuid.toString(), (String)null, database.currentTime())) {
         UUID key = this.uuid;
         punishment = (Punishment)this.holder.value;
         Intrinsics.checkNotNull(punishment);
         ((WeakHashMap)this.cache).put(key, punishment);
      } else {
         this.holder.value = (Punishment)null;
      }

   }

   @Override
   public Object apply(Object value) {
      this.loadAndCache((DatabaseSession)value);
      return Unit.INSTANCE;
   }

   CacheLookupAction(ValueHolder holder, UUID uuid, DatabaseMigrator callback, WeakHashMap cache) {
      super(1);
      this.holder = holder;
      this.uuid = uuid;
      this.callback = callback;
      this.cache = cache;
   }
}
