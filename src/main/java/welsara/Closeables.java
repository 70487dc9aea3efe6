/*
 * Closes a possibly null resource: with no cause, a close failure propagates, but when a cause is
 * given, any close failure is attached to it as suppressed instead.
 */
package welsara;

import java.io.Closeable;
import java.io.IOException;

import org.jetbrains.annotations.Nullable;
import kotlin.ExceptionsKt;

final class Closeables {
   public static final void closeSuppressed(@Nullable Closeable closeable, @Nullable Throwable cause) throws IOException {
      if (closeable != null) {
         if (cause == null) {
            closeable.close();
         } else {
            try {
               closeable.close();
            } catch (Throwable closeError) {
               ExceptionsKt.addSuppressed(cause, closeError);
            }
         }
      }
   }
}
