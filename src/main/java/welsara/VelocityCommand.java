/*
 * Wraps one command for the Velocity proxy and answers its tab completion by asking the plugin's
 * current dispatcher, which must be a VelocityCommandRouter. The first constructor stores the
 * plugin and passes a copy of the aliases to the wrapper base. The second constructor takes an int
 * mask and chooses between the given permission and the command info's own permission.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VelocityCommand extends VelocityCommandWrapper {

   /**
    * Read on every suggestion, so completion always goes to whichever dispatcher the plugin holds
    * at that moment.
    */
   private final WelsaRaPlugin owner;
   private static String[] strings;

   @Override
   @NotNull
   public List suggest(@NotNull Sender sender, @NotNull String[] args) {
      CommandModule handler = this.owner.getDispatcher();
      // The dispatcher is null until a router's start calls setMainHandler, so asking for
      // suggestions before that throws a NullPointerException.
      if (handler == null) {
         throw new NullPointerException(strings[0]);
      } else {
         // The cast fails for any other CommandModule type. The completion is asked for with this
         // command, its name, the sender and the raw arguments.
         return ((VelocityCommandRouter)handler).tabComplete((CommandInfo)this, this.getName(), sender, args);
      }
   }

   public VelocityCommand(@NotNull CommandInfo info, @NotNull WelsaRaPlugin owner, @Nullable String permission, @NotNull String[] aliases) {
      // The alias array is copied, so later writes to the caller's array do not reach the
      // registered command.
      super(info, permission, owner, Arrays.copyOf(aliases, aliases.length));
      this.owner = owner;
   }

   // When bit 4 of the mask is set, the permission defaults to the one of the command info.
   public VelocityCommand(CommandInfo info, WelsaRaPlugin owner, String permission, String[] aliases, int defaults, DefaultConstructorMarker marker) {
      this(info, owner, (defaults & 4) != 0 ? info.getPermission() : permission, aliases);
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -282893924)};
   }

   static {
      initStrings();
   }
}
