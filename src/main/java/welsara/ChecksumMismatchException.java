/*
 * An unchecked exception whose message has four lines joined by the platform line separator: a
 * heading, the actual checksum, the expected checksum and the file's absolute path.
 */
package welsara;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public final class ChecksumMismatchException extends RuntimeException {
   private static String[] strings;

   public ChecksumMismatchException(final @NotNull File path, final @NotNull String expected, final @NotNull String actual) {
      // The actual value is written before the expected one, which is the reverse of the parameter
      // order.
      super(strings[0] + System.lineSeparator()
            + strings[1] + actual + System.lineSeparator()
            + strings[2] + expected + System.lineSeparator()
            + strings[3] + path.getAbsolutePath());
   }

   // Fills the decoded string table used for the exception actual.
   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 1564071224), StringDecoder.decode("", 1549835918), StringDecoder.decode("", 1460301596), StringDecoder.decode("", -1130805474)};
   }

   static {
      initStrings();
   }
}
