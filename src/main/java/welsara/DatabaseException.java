package welsara;

import java.io.IOException;

public class DatabaseException extends IOException {
   private static final long VERSION = 1L;

   public DatabaseException() {
   }

   public DatabaseException(String message) {
      super(message);
   }

   public DatabaseException(String message, Throwable cause) {
      super(message);
      this.initCause(cause);
   }
}
