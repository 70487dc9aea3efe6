/*
 * Database step that builds the ban text for a player and stores it in the punishment session
 * under the player's UUID.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

final class BanLoginTextAction extends Lambda implements SqlFunction {
   protected final PunishmentSession session;
   protected final Punishment punishment;
   protected final String name;
   protected final String uuid;
   protected final String ip;
   protected final String server;
   private static String[] strings35;

   static {
      decodeSenderStrings();
   }

   @Override
   public Object apply(Object value) {
      this.send((DatabaseSession)value);
      return Unit.INSTANCE;
   }

   public final void send(@NotNull DatabaseSession database) {
      // The punishment format is filled from the punishment, then from the player's name (given
      // twice), UUID, address and server, and a last placeholder is replaced by the name again.
      String replaced = TextReplacer.replace(database.formatValues(database.formatPunishment(Message.PUNISHMENT_FORMAT, this.punishment), (CharSequence)this.name, (CharSequence)this.name, this.uuid, this.ip, this.server), (CharSequence)strings35[0], (CharSequence)this.name);
      String formatted = replaced;
      // Stored under the UUID rather than the name, with the flag set to true.
      this.session.putMessage(this.uuid, (CharSequence)formatted, true);
   }

   BanLoginTextAction(PunishmentSession session, Punishment punishment, String name, String uuid, String ip, String server) {
      super(1);
      this.session = session;
      this.punishment = punishment;
      this.name = name;
      this.uuid = uuid;
      this.ip = ip;
      this.server = server;
   }

   private static final void decodeSenderStrings() {
      strings35 = new String[]{StringDecoder.decode("", -443728496)};
   }
}
