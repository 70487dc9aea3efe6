package welsara;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public final class FileAccessException extends RuntimeException {
   private static String[] strings;

   public FileAccessException(final @NotNull File path, final @NotNull String reason, final @NotNull String message) {
      super(strings[0] + System.lineSeparator()
            + strings[1] + message + System.lineSeparator()
            + strings[2] + reason + System.lineSeparator()
            + strings[3] + path.getAbsolutePath());
   }

   // Fills the decoded string table used for the exception message.
   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 1564071224), StringDecoder.decode("", 1549835918), StringDecoder.decode("", 1460301596), StringDecoder.decode("", -1130805474)};
   }

   static {
      initStrings();
   }
}
