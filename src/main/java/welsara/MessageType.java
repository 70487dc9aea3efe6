package welsara;

import org.jetbrains.annotations.NotNull;

/**
 * The kinds of message one server sends the others through {@link ServerMessenger}. The text of a kind is the
 * permission (node suffix) a player needs to see messages of that kind ({@link PunishmentBroadcaster#sendMessage(CharSequence, MessageType)}).
 */
enum MessageType {
   BROADCAST,
   STAFF,
   NOTICE,
   NOTIFICATION,
   QUERY,
   CLEANUP,
   ID_LIMIT;

   private static String[] strings;

   @NotNull
   public final String getText() {
      return strings[this.ordinal()];
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 1210365421), StringDecoder.decode("", -731048716), StringDecoder.decode("", 562379330), StringDecoder.decode("", -1947230985), StringDecoder.decode("", 1088637652), StringDecoder.decode("", -306795223), StringDecoder.decode("", 977314006)};
   }

   static {
      initStrings();
   }
}
