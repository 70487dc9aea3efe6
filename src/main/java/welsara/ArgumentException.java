package welsara;

import org.jetbrains.annotations.Nullable;

/** Ends a command early; its detail is the message shown to the command's sender. */
class ArgumentException extends RuntimeException {
   @Nullable
   private final CharSequence detail;

   @Nullable
   public final CharSequence getDetail() {
      return this.detail;
   }

   public ArgumentException(@Nullable CharSequence detail) {
      // The exception message is the detail as text, or the word null when there is none; the
      // detail itself keeps its CharSequence form.
      super(String.valueOf(detail));
      this.detail = detail;
   }
}
