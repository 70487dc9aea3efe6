/*
 * Routes the plugin's commands on Velocity. On start it makes itself the plugin's dispatcher and
 * builds one VelocityCommand for every base command and every tab-completion name, with an alias
 * list and a permission. Only those VelocityCommand objects are passed on to the proxy. To run a
 * command, it removes blank arguments, finds the command by the part of the name after a
 * separator, checks the permission and then runs a CommandTask asynchronously. Names that match no
 * command go to one fixed fallback command with rebuilt arguments. Tab completion needs at least
 * one argument and one fixed permission.
 */
package welsara;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@HostBound(
   host = 2
)
final class VelocityCommandRouter extends VelocityCommandRegistrar {
   @Override
   public Collection getCommands() {
      // Commands matched by CommandFilter.INSTANCE are removed in place from the collection the
      // parent returns, so that collection must be mutable.
      Collection commands = super.getCommands();
      commands.removeIf((Predicate)CommandFilter.INSTANCE);
      Intrinsics.checkNotNullExpressionValue(commands, strings[1]);
      return commands;
   }

   @Override
   public void execute(@NotNull CommandInfo command, @NotNull Sender sender, @NotNull String[] args) {
      // The command object matters here only for its name, so a call through a registered wrapper
      // and a call by name take the same lookup path.
      this.executeByName(sender, command.getName(), args);
   }

   @Override
   public void executeByName(@NotNull Sender sender, @NotNull String name, @NotNull String[] args) {
      // The first pass only checks whether any argument is blank, so the common case reuses the
      // array and allocates nothing.
      boolean noneBlank;
      blankCheck: {
         for (String arg : args) {
            // Kotlin's isBlank counts the empty string and strings of only whitespace as blank.
            if (StringsKt.isBlank((CharSequence)arg)) {
               noneBlank = false;
               break blankCheck;
            }
         }

         noneBlank = true;
      }

      String[] cleanArgs;
      if (noneBlank) {
         cleanArgs = args;
      } else {
         // Only reached when some argument is blank. For example, the arguments "a", " ", "b"
         // leave the array "a", "b" in their original order.
         Collection nonBlankArgs = (Collection)(new ArrayList());

         for (String arg : args) {
            if (!StringsKt.isBlank((CharSequence)arg)) {
               nonBlankArgs.add(arg);
            }
         }

         Object[] array = ((Collection)((List)nonBlankArgs)).toArray(new String[0]);
         if (array == null) {
            throw new NullPointerException(strings[2]);
         }

         cleanArgs = (String[])array;
      }

      // Keeps the text after the first occurrence of the separator in strings[3]. A name without
      // the separator is used whole, so a prefixed name and a bare name find the same command.
      String commandName = StringsKt.substringAfter(name, strings[3], name);
      AbstractCommand command = (AbstractCommand)this.getCommand(commandName);
      if (command != null) {
         String permission = command.getPermission();
         // A command with no permission runs for any sender.
         if (permission != null) {
            // A sender without the permission gets the noPermission message and nothing is
            // scheduled.
            if (!sender.hasPermission(permission)) {
               BaseTask.sendMessage(sender, (CharSequence)Message.noPermission);
               return;
            }
         }

         // The command runs off the calling thread. The looked-up name is passed along with the
         // cleaned arguments.
         this.plugin.runAsync((Runnable)(new CommandTask(sender, cleanArgs, command, commandName)));
         return;
      }

      // For an unknown name, the arguments are rebuilt by appendTypeToken from the tab-completion
      // table, the looked-up name and the cleaned arguments.
      String[] mappedArgs = PunishmentHelper.appendTypeToken(AbstractCommand.tabCompletions, commandName, cleanArgs);
      // The fallback command is looked up under a fixed name, while the task still receives the
      // name that was typed.
      AbstractCommand fallback = (AbstractCommand)this.getCommand(strings[4]);
      if (fallback != null) {
         this.plugin.runAsync((Runnable)(new CommandTask(sender, mappedArgs, fallback, commandName)));
         return;
      }

      // If the fallback command is not registered, a NullPointerException reaches the caller and
      // nothing is run.
      Intrinsics.throwNpe();
      throw null;
   }

   @Override
   public void start() {
      ((DebugLogger)this.plugin.getService(DebugLogger.class)).start();
      // getService may return null, so a DebugLogger module must exist before this start runs. The
      // parent's start then runs next, and its VelocityCommandWrapper objects are dropped by the
      // override of registerCommand below.
      super.start();
      // From here on, VelocityCommand.suggest reaches this router through getDispatcher.
      this.plugin.setMainHandler((CommandModule)this);
      Iterable baseCommands = (Iterable)this.getCommands();
      // Only sets the starting capacity of the list, which sizeOrDefault takes from the commands.
      Collection wrapped = (Collection)(new ArrayList(CollectionHelpers.sizeOrDefault(baseCommands, 10)));

      for (CommandInfo command : (Iterable<CommandInfo>)baseCommands) {
         WelsaRaPlugin plugin = this.plugin;
         String name = command.getName();
         String[] aliases;
         aliasSwitch: {
            // The switch tests hashCode and then equals. Three known names get fixed alias lists
            // of five, two and two entries. Any other name, including one that only shares a hash,
            // breaks out of the switch.
            switch (name.hashCode()) {
            case -1320563219:
               if (name.equals(strings[5])) {
                  aliases = new String[]{strings[8], strings[9], strings[10], strings[11], strings[12]};
                  break aliasSwitch;
               }
               break;
            case 712910260:
               if (name.equals(strings[6])) {
                  aliases = new String[]{strings[15], strings[16]};
                  break aliasSwitch;
               }
               break;
            case 926934164:
               if (name.equals(strings[7])) {
                  aliases = new String[]{strings[13], strings[14]};
                  break aliasSwitch;
               }
               break;
            default:
               break;
            }

            // Every break that is not labelled, and the default case, lands here and gives the
            // single alias strings[17] followed by the name. Only break aliasSwitch skips this
            // line.
            aliases = new String[]{strings[17] + name};
         }

         // Mask 4 makes the permission come from the command's info instead of the null passed.
         // The aliases are copied once more.
         wrapped.add(new VelocityCommand(command, plugin, null, Arrays.copyOf(aliases, aliases.length), 4, null));
      }

      // Every wrapper is built first and registered after the loop. All of them are
      // VelocityCommand objects, so all pass the filter in registerCommand.
      for (CommandInfo command : (Iterable<CommandInfo>)((Iterable)((List)wrapped))) {
         this.registerCommand(command);
      }

      // Second pass: each tab-completion name also becomes a top-level command of its own.
      String[] names = AbstractCommand.tabCompletions.getCompletions(this.plugin);

      for (String commandName : names) {
         StringBuilder builder = (new StringBuilder()).append(strings[18]);
         String suffix;
         // The permission is strings[18] followed by a suffix. Ten known names map to five shared
         // suffixes: strings[33] serves four names, strings[32] serves three, and strings[29],
         // strings[30] and strings[31] serve one each. Any other name, or a hash match that fails
         // equals, uses the name itself.
         switch (commandName.hashCode()) {
         case -1396405339:
            if (commandName.equals(strings[19])) {
               suffix = strings[33];
               break;
            }

            suffix = commandName;
            break;
         case -1062781696:
            if (commandName.equals(strings[24])) {
               suffix = strings[32];
               break;
            }

            suffix = commandName;
            break;
         case -840405966:
            if (commandName.equals(strings[25])) {
               suffix = strings[30];
               break;
            }

            suffix = commandName;
            break;
         case -840127329:
            if (commandName.equals(strings[21])) {
               suffix = strings[31];
               break;
            }

            suffix = commandName;
            break;
         case 93503862:
            if (commandName.equals(strings[23])) {
               suffix = strings[33];
               break;
            }

            suffix = commandName;
            break;
         case 111426262:
            if (commandName.equals(strings[20])) {
               suffix = strings[29];
               break;
            }

            suffix = commandName;
            break;
         case 1231784084:
            if (commandName.equals(strings[27])) {
               suffix = strings[32];
               break;
            }

            suffix = commandName;
            break;
         case 1351111124:
            if (commandName.equals(strings[26])) {
               suffix = strings[32];
               break;
            }

            suffix = commandName;
            break;
         case 1972486690:
            if (commandName.equals(strings[22])) {
               suffix = strings[33];
               break;
            }

            suffix = commandName;
            break;
         case 1979386420:
            if (commandName.equals(strings[28])) {
               suffix = strings[33];
               break;
            }

            suffix = commandName;
            break;
         default:
            suffix = commandName;
            break;
         }

         // For example, a name not in the table gives the permission strings[18] followed by that
         // name.
         String permission = builder.append(suffix).toString();
         // Each name gets a PermissionedCommand that carries the built permission and this router.
         CommandInfo command = (CommandInfo)(new PermissionedCommand(commandName, permission, this));
         WelsaRaPlugin plugin = this.plugin;
         String name = command.getName();
         String[] aliases;
         aliasSwitch: {
            // Same alias choice as the first pass, with its own string indexes 34 to 46.
            switch (name.hashCode()) {
            case -1320563219:
               if (name.equals(strings[34])) {
                  aliases = new String[]{strings[37], strings[38], strings[39], strings[40], strings[41]};
                  break aliasSwitch;
               }
               break;
            case 712910260:
               if (name.equals(strings[35])) {
                  aliases = new String[]{strings[44], strings[45]};
                  break aliasSwitch;
               }
               break;
            case 926934164:
               if (name.equals(strings[36])) {
                  aliases = new String[]{strings[42], strings[43]};
                  break aliasSwitch;
               }
               break;
            default:
               break;
            }

            aliases = new String[]{strings[46] + name};
         }

         // Mask 4 again takes the permission from the PermissionedCommand. Each one is registered
         // right away instead of being collected first.
         this.registerCommand((CommandInfo)(new VelocityCommand(command, plugin, null, Arrays.copyOf(aliases, aliases.length), 4, null)));
      }
   }

   @Override
   public void registerCommand(@Nullable CommandInfo command) {
      // Only VelocityCommand objects reach the proxy. A null, a plain VelocityCommandWrapper or
      // any other CommandInfo is ignored.
      if (command instanceof VelocityCommand) {
         super.registerCommand(command);
      }

   }

   @Override
   public List tabComplete(@Nullable CommandInfo command, @NotNull String alias, @NotNull Sender sender, @NotNull String[] args) {
      // An empty argument array, or a sender without the permission in strings[118], gets an empty
      // list.
      return args.length != 0 && sender.hasPermission(strings[118])
            ? AbstractCommand.tabCompletions.complete(command, alias, sender, this.plugin, args)
            : CollectionsKt.emptyList();
   }

   public VelocityCommandRouter(@NotNull WelsaRaPlugin plugin) {
      super(plugin);
   }

   /**
    * Filled once in the static initializer. Every index used above must stay matched to its place
    * in initStrings.
    */
   private static String[] strings;

   static {
      initStrings();
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -892493153), StringDecoder.decode("", 794157466), StringDecoder.decode("", 719378138), StringDecoder.decode("", 1075095110), StringDecoder.decode("", 769414897), StringDecoder.decode("", -191311268), StringDecoder.decode("", 1939918399), StringDecoder.decode("", -443710729), StringDecoder.decode("", -1504636819), StringDecoder.decode("", 1360295423), StringDecoder.decode("", 1852334847), StringDecoder.decode("", -921539127), StringDecoder.decode("", -62614255), StringDecoder.decode("", 2147459808), StringDecoder.decode("", -327079620), StringDecoder.decode("", 1535003747), StringDecoder.decode("", 1971038480), StringDecoder.decode("", -316553246), StringDecoder.decode("", -618256834), StringDecoder.decode("", 717039283), StringDecoder.decode("", -2095106949), StringDecoder.decode("", 479978185), StringDecoder.decode("", -489629910), StringDecoder.decode("", 258956146), StringDecoder.decode("", -52732951), StringDecoder.decode("", -379908500), StringDecoder.decode("", 785438358), StringDecoder.decode("", -2012582119), StringDecoder.decode("", -710679089), StringDecoder.decode("", -2032558920), StringDecoder.decode("", -379174701), StringDecoder.decode("", 1795175168), StringDecoder.decode("", 681187089), StringDecoder.decode("", 1915889869), StringDecoder.decode("", -264965542), StringDecoder.decode("", 869218454), StringDecoder.decode("", -1579689886), StringDecoder.decode("", 1910714754), StringDecoder.decode("", -2008307823), StringDecoder.decode("", -827343928), StringDecoder.decode("", -498961603), StringDecoder.decode("", -1800746116), StringDecoder.decode("", -914791236), StringDecoder.decode("", -1288771355), StringDecoder.decode("", 1331095628), StringDecoder.decode("", -609502981), StringDecoder.decode("", 693881376), StringDecoder.decode("", 42110289), StringDecoder.decode("", 1969591910), StringDecoder.decode("", -922723846), StringDecoder.decode("", -1657474324), StringDecoder.decode("", 1355788928), StringDecoder.decode("", -658542410), StringDecoder.decode("", 1985820904), StringDecoder.decode("", -461765924), StringDecoder.decode("", -400964815), StringDecoder.decode("", 768309161), StringDecoder.decode("", 1250252743), StringDecoder.decode("", 1390523510), StringDecoder.decode("", -215297440), StringDecoder.decode("", 471293791), StringDecoder.decode("", -1312762400), StringDecoder.decode("", 618367020), StringDecoder.decode("", 1651674552), StringDecoder.decode("", 1755129090), StringDecoder.decode("", -542694223), StringDecoder.decode("", -533924498), StringDecoder.decode("", 75016223), StringDecoder.decode("", -685241213), StringDecoder.decode("", 91705089), StringDecoder.decode("", -1686144009), StringDecoder.decode("", 1227648577), StringDecoder.decode("", 433969690), StringDecoder.decode("", -2118146999), StringDecoder.decode("", 197877749), StringDecoder.decode("", 334575100), StringDecoder.decode("", -1254274554), StringDecoder.decode("", -171545670), StringDecoder.decode("", 1337773682), StringDecoder.decode("", -415776753), StringDecoder.decode("", 1753395678), StringDecoder.decode("", 591625514), StringDecoder.decode("", -1392101874), StringDecoder.decode("", 1385973086), StringDecoder.decode("", -1371978276), StringDecoder.decode("", -1083881288), StringDecoder.decode("", -223233201), StringDecoder.decode("", 1184086712), StringDecoder.decode("", -26990291), StringDecoder.decode("", 319310250), StringDecoder.decode("", -1128949790), StringDecoder.decode("", 50138009), StringDecoder.decode("", 2027317989), StringDecoder.decode("", -285494562), StringDecoder.decode("", -297165527), StringDecoder.decode("", -1061107659), StringDecoder.decode("", -1968071462), StringDecoder.decode("", 666974880), StringDecoder.decode("", -953247239), StringDecoder.decode("", 1503193258), StringDecoder.decode("", -724194981), StringDecoder.decode("", -1432565200), StringDecoder.decode("", 1330910944), StringDecoder.decode("", -424475276), StringDecoder.decode("", -763157559), StringDecoder.decode("", 479305643), StringDecoder.decode("", -968254788), StringDecoder.decode("", 1988253194), StringDecoder.decode("", 132806291), StringDecoder.decode("", 5811128), StringDecoder.decode("", -715141830), StringDecoder.decode("", 396829863), StringDecoder.decode("", -455872554), StringDecoder.decode("", 464758719), StringDecoder.decode("", 1963786519), StringDecoder.decode("", 106725651), StringDecoder.decode("", 1047779017), StringDecoder.decode("", 365035539), StringDecoder.decode("", -1339127416)};
   }
}
