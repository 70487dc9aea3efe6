/*
 * If the command sender is connected, tells them a query is going out, registers a PendingRequest
 * with the ServerMessenger service, broadcasts a QUERY that carries a request id, and schedules a
 * BroadcastTask to check the answers later. A disconnected sender gets nothing. The names list
 * starts with the sender and is shared between the request and the scheduled task.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

final class PendingBroadcastHandler extends Lambda implements SqlFunction {
   protected final PingServersTask task;
   private static String[] strings;

   public final void announce(@NotNull DatabaseSession database) {
      if (this.task.getSender().isConnected()) {
         ServerMessenger messenger = (ServerMessenger)database.getPlugin().getService(ServerMessenger.class);
         String serverName = this.task.getDebugLogger().getConfig().getServerName();
         // nanoTime % 1000 gives a short id, so 123456789 becomes "789"; the id ranges from -999
         // to 999 and can repeat across requests.
         String requestId = String.valueOf(System.nanoTime() % (long)1000);
         // A copy-on-write list can be iterated while elements are being added to it.
         CopyOnWriteArrayList names = new CopyOnWriteArrayList();
         names.add(this.task.getSender().getName());
         PunishmentHelper.sendMessage(this.task, (CharSequence)(ChatFormat.PRIMARY + strings[0] + ChatFormat.HIGHLIGHT + serverName + ChatFormat.PRIMARY + strings[1]));
         PunishmentHelper.sendMessage(this.task, (CharSequence)(ChatFormat.PRIMARY + strings[2]));
         PendingRequest request = new PendingRequest(requestId, names);
         // Registering first means the request is already known to the messenger when the query is
         // broadcast.
         messenger.register(request);
         ServerMessenger.announce$default(messenger, MessageType.QUERY, database, (CharSequence)requestId, 0L, 8, (Object)null);
         // check the collected answers after a short delay
         database.getPlugin().runLater((Runnable)(new BroadcastTask(this, messenger, request, names)), (long)300);
      }

   }

   @Override
   public Object apply(Object value) {
      this.announce((DatabaseSession)value);
      return Unit.INSTANCE;
   }

   PendingBroadcastHandler(PingServersTask task) {
      super(1);
      this.task = task;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 2015782900), StringDecoder.decode("", -465105784), StringDecoder.decode("", 686014758)};
   }

   static {
      initStrings();
   }
}
