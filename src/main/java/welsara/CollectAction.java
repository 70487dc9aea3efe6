package welsara;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

final class CollectAction extends FunctionBase implements SqlFunction {
   protected final CleanupTask context;

   CollectAction(CleanupTask context) {
      super(1);
      this.context = context;
   }

   @Override
   public Object apply(Object value) {
      this.process((DatabaseSession) value);
      return Unit.INSTANCE;
   }

   public final void process(@NotNull DatabaseSession database) {
      CleanupTask.setEntries(this.context, this.context.collect(database, (Collection) CleanupTask.getEntries(this.context), CleanupTask.getOptions(this.context)));
   }
}
