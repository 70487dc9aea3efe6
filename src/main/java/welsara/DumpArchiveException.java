/*
 * Checked IOException subtype for failures while reading a dump archive. The constructor that
 * takes a cause passes only the message to super and then attaches the cause with initCause.
 */
package welsara;

import java.io.IOException;

public class DumpArchiveException extends IOException {
   private static final long VERSION = 1L;

   public DumpArchiveException() {
   }

   public DumpArchiveException(String message) {
      super(message);
   }

   public DumpArchiveException(String message, Throwable cause) {
      super(message);
      this.initCause(cause);
   }
}
