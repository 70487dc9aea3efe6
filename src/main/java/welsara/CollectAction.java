/*
 * One-argument callback that recomputes a messenger's handled ids inside a database session. It
 * passes the current handled ids and last id to collect, then stores the result as the new handled
 * ids.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

final class CollectAction extends Lambda implements SqlFunction {
   protected final ServerMessenger context;

   CollectAction(ServerMessenger context) {
      super(1);
      this.context = context;
   }

   @Override
   public Object apply(Object value) {
      this.process((DatabaseSession) value);
      return Unit.INSTANCE;
   }

   public final void process(@NotNull DatabaseSession database) {
      // Both getters run before the setter, so collect sees the old ids and its result replaces
      // them wholesale.
      ServerMessenger.setHandledIds(this.context, this.context.collect(database, (Collection) ServerMessenger.getHandledIds(this.context), ServerMessenger.getLastId(this.context)));
   }
}
