package welsara;

import kotlin.jvm.internal.Lambda;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

final class MuteRefreshAction extends Lambda implements SqlFunction {

   protected final MuteRefreshTask source;
   private static String[] strings;

   @Override
   public Object apply(Object value) {
      this.execute((DatabaseSession)value);
      return Unit.INSTANCE;
   }

   public final void execute(@NotNull DatabaseSession database) {
      String target = this.source.getServer();
      if (target == null) {
         String uuid = this.source.getUuid();
         Sender[] senders = this.source.getPlugin().getOnlinePlayers();
         Sender match = null;

         for(int index = 0; index < senders.length; ++index) {
            Sender sender = senders[index];
            Intrinsics.checkNotNullExpressionValue(sender, strings[0]);
            if (Intrinsics.areEqual((Object)sender.getUuidString(), (Object)uuid)) {
               match = sender;
               break;
            }
         }

         target = match != null ? match.getServerName() : null;
      }

      if (target == null) {
         target = this.source.getDebugLogger().getConfig().getServerName();
      }

      String resolved = target;
      Punishment entry = EntryLookup.findEntryWithSuffix$default(database, this.source.getUuid(), this.source.getIp(), PunishmentType.MUTE, resolved, false, false, 48, null);
      if (entry == null && this.source.getName() != null && this.source.getDebugLogger().getConfig().isUuidFallbackEnabled()) {
         entry = database.findEntryByValue(this.source.getName(), this.source.getUuid(), resolved, PunishmentType.MUTE);
      }

      DebugLogger handle = this.source.getDebugLogger();
      if (handle.isLoggable(3)) {
         handle.log((Object)(strings[1] + this.source.getUuid() + strings[2] + resolved + strings[3] + entry));
      }

      if (entry != null) {
         this.source.getCache().put(this.source.getUuid(), entry);
      } else {
         this.source.getCache().getEntries().remove(UUID.fromString(this.source.getUuid()));
      }

   }

   MuteRefreshAction(MuteRefreshTask source) {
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
