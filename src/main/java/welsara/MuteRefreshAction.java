package welsara;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

final class MuteRefreshAction extends FunctionBase implements SqlFunction {

   protected final MuteRefreshTask task;
   private static String[] strings;

   @Override
   public Object apply(Object value) {
      this.execute((Database2)value);
      return Unit.INSTANCE;
   }

   public final void execute(@NotNull Database2 database) {
      String target = this.task.getServer();
      if (target == null) {
         String uuid = this.task.getUuid();
         CommandSender2[] senders = this.task.getPlugin2().getOnlinePlayers();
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
         target = this.task.getPlugin().getConfig().getServerName();
      }

      String resolved = target;
      Punishment entry = EntryLookup.findEntryWithSuffix$default(database, this.task.getUuid(), this.task.getIp(), PunishmentType.MUTE, resolved, false, false, 48, null);
      if (entry == null && this.task.getName() != null && this.task.getPlugin().getConfig().isUuidFallbackEnabled()) {
         entry = database.findEntryByValue(this.task.getName(), this.task.getUuid(), resolved, PunishmentType.MUTE);
      }

      DebugLogger handle = this.task.getPlugin();
      if (handle.isLoggable(3)) {
         handle.log((Object)(strings[1] + this.task.getUuid() + strings[2] + resolved + strings[3] + entry));
      }

      if (entry != null) {
         this.task.getCache().put(this.task.getUuid(), entry);
      } else {
         this.task.getCache().getEntries().remove(UUID.fromString(this.task.getUuid()));
      }

   }

   MuteRefreshAction(MuteRefreshTask task) {
      super(1);
      this.task = task;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 617250523), StringDecoder.decode("", -1836571894), StringDecoder.decode("", 636828338), StringDecoder.decode("", -887170660)};
   }

   static {
      initStrings();
   }
}
