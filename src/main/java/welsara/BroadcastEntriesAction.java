package welsara;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class BroadcastEntriesAction extends FunctionBase implements Function1 {
   protected final EntrySource source;

   public final void forwardEntries(@NotNull Database2 database) {
      Iterable entries = (Iterable)this.source.getEntries();
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         QueuedEntry entry = (QueuedEntry)iterator.next();
         QueryHelpers.add$default(database, entry.getType(), entry.getTarget(), entry.getData(), false, false, 24, (Object)null);
      }

   }

   @Override
   public Object invoke(Object value) {
      this.forwardEntries((Database2)value);
      return Unit.INSTANCE;
   }

   BroadcastEntriesAction(EntrySource source) {
      super(1);
      this.source = source;
   }
}
