package welsara;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

final class UuidLookupTask extends FunctionBase implements SqlFunction {

   protected final SyncTask3 source;
   private static String[] strings;

   @Override
   public Object apply(Object value) {
      this.execute((Database2)value);
      return Unit.INSTANCE;
   }

   public final void execute(@NotNull Database2 database) {
      String target = this.source.getTarget();
      if (target == null) {
         String uuid = this.source.getReason();
         CommandSender2[] senders = this.source.getPlatform().getSenders();
         CommandSender2 match = null;

         for(int index = 0; index < senders.length; ++index) {
            CommandSender2 sender = senders[index];
            Intrinsics.checkNotNullExpressionValue(sender, strings[0]);
            if (Intrinsics.areEqual((Object)sender.getLocale(), (Object)uuid)) {
               match = sender;
               break;
            }
         }

         target = match != null ? match.getCustomName() : null;
      }

      if (target == null) {
         target = this.source.getHandle().getConfig().getDefaultName();
      }

      String resolved = target;
      Punishment entry = QueryHelpers.findEntryWithSuffix(database, this.source.getReason(), this.source.getSource(), PunishmentType.PRIMARY, resolved, false, false, 48, null);
      if (entry == null && this.source.getUuid() != null && this.source.getHandle().getConfig().isUuidFallbackEnabled()) {
         entry = database.findByUuid(this.source.getUuid(), this.source.getReason(), resolved, PunishmentType.PRIMARY);
      }

      DatabaseHandle handle = this.source.getHandle();
      if (handle.isLevelEnabled(3)) {
         handle.log((Object)(strings[1] + this.source.getReason() + strings[2] + resolved + strings[3] + entry));
      }

      if (entry != null) {
         this.source.getCache().put(this.source.getReason(), entry);
      } else {
         this.source.getCache().getEntries().remove(UUID.fromString(this.source.getReason()));
      }

   }

   UuidLookupTask(SyncTask3 source) {
      super(1);
      this.source = source;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 617250523), StringDecoder.decode("", -1836571894), StringDecoder.decode("", 636828338), StringDecoder.decode("", -887170660)};
   }

   static {
      initStrings();
   }
}
