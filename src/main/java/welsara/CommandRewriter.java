/*
 * Used with List.replaceAll, so the last prefixed word in the list sets the name.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.util.function.UnaryOperator;

/**
 * Rewrites one word of a command line passed on to the servers ({@link CommandRelayAction}): a word that starts with the
 * sender prefix names whom the line runs as; it is kept as that name and drops out of the line, any other word stays.
 */
final class CommandRewriter extends Lambda implements SqlFunction, UnaryOperator {
   protected final String prefix;
   protected final ValueHolder senderName;

   @Override
   public Object apply(Object word) {
      String text = (String)word;
      // For example, with prefix P the word "Pname" sets senderName to "name" and is returned as
      // an empty string, which keeps its place in the list.
      if (text.startsWith(this.prefix)) {
         this.senderName.value = text.substring(this.prefix.length());
         return "";
      }

      return text;
   }

   CommandRewriter(String prefix, ValueHolder senderName) {
      super(1);
      this.prefix = prefix;
      this.senderName = senderName;
   }
}
