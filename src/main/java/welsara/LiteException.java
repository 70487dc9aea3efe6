/*
 * Unchecked exception that carries at most a message and no cause.
 */
package welsara;

import org.jetbrains.annotations.Nullable;

public final class LiteException extends RuntimeException {

   public LiteException() {
   }

   public LiteException(@Nullable String message) {
      super(message);
   }

}
