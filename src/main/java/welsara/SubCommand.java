package welsara;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SubCommand extends RegisteredCommand {
   private final ConfigSource configSource;
   private static String[] strings;

   static {
      initStrings();
   }

   public List suggest(@NotNull Sender sender, @NotNull String[] args) {
      CommandHandler handler = this.configSource.getHandler();
      if(handler == null) {
         throw new NullPointerException(strings[0]);
      } else {
         return ((CommandGroup)handler).suggest((CommandBase)this, this.getName(), sender, args);
      }
   }

   public SubCommand(@NotNull CommandBase base, @NotNull ConfigSource configSource, @Nullable String label, @NotNull String[] aliases) {
      super(base, label, configSource, Arrays.copyOf(aliases, aliases.length));
      this.configSource = configSource;
      if(VaultHook.instance.isEnabled()) {
         this.setPermissionMessage(Messages.NO_PERMISSION.toString());
      }

   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 2000419750)};
   }
}
