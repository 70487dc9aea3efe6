/*
 * Resolves the name held in the source holder to a stored history entry through the session and
 * writes the result back into two shared ValueHolder objects. On success, target receives the
 * entry's uuid and source is replaced by the stored name. A missing entry, or one whose uuid
 * starts with '#', ends in UserNotFoundException. apply is the SqlFunction entry point that
 * receives the session and returns Kotlin's Unit.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.text.StringsKt;

final class StoredUuidLookup extends Lambda implements SqlFunction {

   @NotNull
   protected final ValueHolder source;
   @NotNull
   protected final ValueHolder target;


   @Override
   public Object apply(Object value) {
      this.resolveRedirect((DatabaseSession)value);
      return Unit.INSTANCE;
   }

   public final void resolveRedirect(@NotNull DatabaseSession database) {
      try {
         HistoryEntry history = database.findHistory((String)this.source.value);
         if(history != null) {
            String id = history.getUuid();
            // A null uuid passes this test, so target can be set to null.
            if(id == null || !StringsKt.startsWith((CharSequence)id, '#', false)) {
               this.target.value = history.getUuid();
               ValueHolder source = this.source;
               String name = history.getName();
               // A null stored name fails here, after target has already been set but before
               // source changes.
               Intrinsics.checkNotNull(name);
               source.value = name;
               return;
            }
         }

         throw (Throwable)new UserNotFoundException();
      } catch (Throwable thrown) {
         // Every failure, including the UserNotFoundException above, is rethrown unchanged without
         // being declared.
         throw sneakyThrow(thrown);
      }
   }

   StoredUuidLookup(ValueHolder source, ValueHolder target) {
      super(1);
      this.source = source;
      this.target = target;
   }

   // rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
