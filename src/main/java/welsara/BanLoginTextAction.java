package welsara;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

final class BanLoginTextAction extends FunctionBase implements SqlFunction {
   protected final PunishmentSession plugin;
   protected final Punishment channel;
   protected final String target;
   protected final String message;
   protected final String sender;
   protected final String format;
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
      String replaced = TextReplacer.replace(database.formatValues(database.formatPunishment(Message.PUNISHMENT_FORMAT, this.channel), (CharSequence)this.target, (CharSequence)this.target, this.message, this.sender, this.format), (CharSequence)strings35[0], (CharSequence)this.target);
      String formatted = replaced;
      this.plugin.putMessage(this.message, (CharSequence)formatted, true);
   }

   BanLoginTextAction(PunishmentSession plugin, Punishment channel, String target, String message, String sender, String format) {
      super(1);
      this.plugin = plugin;
      this.channel = channel;
      this.target = target;
      this.message = message;
      this.sender = sender;
      this.format = format;
   }

   private static final void decodeSenderStrings() {
      strings35 = new String[]{StringDecoder.decode("", -443728496)};
   }
}
