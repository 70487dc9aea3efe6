/*
 * Routes the plug-in's commands on the BungeeCord proxy. start wraps every command of the base
 * registrar as a BungeeCommand with its aliases, then adds one PermissionedCommand for each
 * tab-completion name, and installs the router as the main handler. Execution drops blank
 * arguments, takes the command name after a separator, checks the permission and runs the command
 * as a CommandTask on the plug-in's executor. An unknown name goes to one fixed fallback command,
 * with a type token added to the arguments. Only BungeeCommand instances are ever registered.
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
import kotlin.text.StringsKt;

@HostMarker(value = 1)
final class BungeeCommandRouter extends BungeeCommandRegistrar {

     /**
      * Anything else, including null, is ignored without error, so every command must be wrapped
      * as a BungeeCommand before it is registered.
      */
     @Override public void registerCommand(final @Nullable CommandInfo commandinfo) {
        if(commandinfo instanceof BungeeCommand) super.registerCommand(commandinfo);
    }

     /**
      * Execution by CommandInfo uses only its name; the info object itself goes no further.
      */
     @Override public void execute(final @NotNull CommandInfo commandinfo,final @NotNull Sender sender,final @NotNull String[] args) { executeByName(sender, commandinfo.getName(), args); }

     @Override public void executeByName(final @NotNull Sender sender,final @NotNull String command,final @NotNull String[] args) {
        
        // Blank arguments are dropped; the array is only copied when one is present
        boolean noneBlank = true;
        
        for(final String arg : args) {
            
            // isBlank is true for empty and whitespace-only strings, so " " and "" both count as
            // blank.
            if(StringsKt.isBlank(arg)) {
                
                noneBlank = false;
                
                break;
                
            }
            
        }
        
        final String[] newArgs;
        
        if(noneBlank) {
            
            newArgs = args;
            
        } else {
            
            // This second pass runs only when a blank argument was found.
            final Collection<String> kept = new ArrayList<>();
            
            for(final String arg : args) {
                
                if(!StringsKt.isBlank(arg)) {
                    
                    kept.add(arg);
                    
                }
                
            }
            
            // For example, ["Steve", " ", "", "1d"] becomes ["Steve", "1d"], and the argument
            // indexes shift accordingly.
            newArgs = kept.toArray(new String[0]);
            
        }
        
        // substringAfter returns the whole command when the separator is absent. So "x", followed
        // by the separator and then "ban", yields "ban", and a bare "ban" stays "ban".
        final String sub = StringsKt.substringAfter(command, StringTable[3], command);
        
        final AbstractCommand cmd = (AbstractCommand) this.getCommand(sub);
        
        if(cmd != null) {
            
            final String perm = cmd.getPermission();
            
            // A null permission means anyone may run the command. On denial only the message is
            // sent and nothing runs.
            if(perm != null && !sender.hasPermission(perm)) {
                
                BaseTask.sendMessage(sender, (CharSequence) Message.noPermission);
                
                return;
                
            }
            
            // Runs the command on the plug-in's executor instead of the proxy's event thread. The
            // resolved name travels with the task.
            this.plugin.runAsync((Runnable) new CommandTask(sender, newArgs, cmd, sub));
            
        } else {
            
            // For an unknown name, appendTypeToken builds the fallback's arguments from
            // tabCompletions, the name and the cleaned arguments.
            final String[] arguments = PunishmentHelper.appendTypeToken(AbstractCommand.tabCompletions, sub, newArgs);
            
            final AbstractCommand fallback = (AbstractCommand) this.getCommand(StringTable[4]);
            
            if(fallback == null) {
                
                // The fallback command must have been registered by start, or every unknown name
                // fails here.
                throw new NullPointerException();
                
            }
            
            this.plugin.runAsync((Runnable) new CommandTask(sender, arguments, fallback, sub));
            
        }
        
    }

     @Override public List tabComplete(final @Nullable CommandInfo cmd,final @NotNull String command,final @NotNull Sender sender,final @NotNull String[] args) {
        
        // No arguments gives an empty list without a permission check. Otherwise the sender needs
        // the permission in StringTable[118] to get any suggestions.
        return !(args.length == 0) && sender.hasPermission(StringTable[118]) ? AbstractCommand.tabCompletions.complete(cmd, command, sender, this.plugin, args) : CollectionsKt.emptyList();
        
    }

     /**
      * The order matters. DebugLogger starts first, then the registrar's own start, and only then
      * does the router become the main handler. That way BungeeCommand.suggest finds a dispatcher
      * as soon as the commands below are registered.
      */
     @Override public void start() {
        
        ((DebugLogger) this.plugin.getService(DebugLogger.class)).start();
        
        super.start();
        
        this.plugin.setMainHandler((CommandModule) this);
        
        final Iterable commands = (Iterable) this.getCommands();
        
        // The size hint only sets the list's starting capacity; it does not limit its contents.
        final Collection subCommands = (Collection) (new ArrayList(CollectionHelpers.sizeOrDefault(commands, 10)));
        
        for(final Object element : commands) {
            
            final CommandInfo it = (CommandInfo) element;
            
            // The permission is passed into the third constructor slot, which BungeeCommand hands
            // to its superclass as the label.
            final String permission = it.getPermission();
            
            final String name = it.getName();
            
            final String[] aliases;
            
            // Three names get fixed sets of five, two and two aliases. Any other name gets one
            // alias, StringTable[17] followed by the name, so a command "kick" gets that prefix
            // plus "kick".
            if(name.equals(StringTable[5])) {
                aliases = new String[]{StringTable[8], StringTable[9], StringTable[10], StringTable[11], StringTable[12]};
            } else if(name.equals(StringTable[6])) {
                aliases = new String[]{StringTable[15], StringTable[16]};
            } else if(name.equals(StringTable[7])) {
                aliases = new String[]{StringTable[13], StringTable[14]};
            } else {
                aliases = new String[]{StringTable[17] + name};
            }
            
            subCommands.add(new BungeeCommand(it, this.plugin, permission, Arrays.copyOf(aliases, aliases.length)));
            
        }
        
        // Registration waits until every wrapper is built; all of them are BungeeCommands, so
        // registerCommand accepts each one.
        for(final Object element : (Iterable) subCommands) {
            this.registerCommand((CommandInfo) element);
        }
        
        // The second group of commands comes from the tab-completion names, one
        // PermissionedCommand per name.
        final String[] names = AbstractCommand.tabCompletions.getCompletions(this.plugin);
        
        for(final String it3 : names) {
            
            final String mapped;
            
            // Several names share a target: four map to StringTable[33], three to StringTable[32],
            // and one each to [29], [30] and [31]. Any name not listed maps to itself.
            if(it3.equals(StringTable[19])) {
                mapped = StringTable[33];
            } else if(it3.equals(StringTable[20])) {
                mapped = StringTable[29];
            } else if(it3.equals(StringTable[21])) {
                mapped = StringTable[31];
            } else if(it3.equals(StringTable[22])) {
                mapped = StringTable[33];
            } else if(it3.equals(StringTable[23])) {
                mapped = StringTable[33];
            } else if(it3.equals(StringTable[24])) {
                mapped = StringTable[32];
            } else if(it3.equals(StringTable[25])) {
                mapped = StringTable[30];
            } else if(it3.equals(StringTable[26])) {
                mapped = StringTable[32];
            } else if(it3.equals(StringTable[27])) {
                mapped = StringTable[32];
            } else if(it3.equals(StringTable[28])) {
                mapped = StringTable[33];
            } else {
                mapped = it3;
            }
            
            // The label is StringTable[18] followed by the mapped name. It is passed as the
            // PermissionedCommand's second argument, while the original name stays first.
            final String label = new StringBuilder().append(StringTable[18]).append(mapped).toString();
            
            final CommandInfo it4 = (CommandInfo) new PermissionedCommand(it3, label, this);
            
            final String permission = it4.getPermission();
            
            final String name = it4.getName();
            
            final String[] aliases;
            
            // Uses the same alias pattern as the first loop, but with its own table slots 34 to
            // 46. An unlisted name gets StringTable[46] followed by the name.
            if(name.equals(StringTable[34])) {
                aliases = new String[]{StringTable[37], StringTable[38], StringTable[39], StringTable[40], StringTable[41]};
            } else if(name.equals(StringTable[35])) {
                aliases = new String[]{StringTable[44], StringTable[45]};
            } else if(name.equals(StringTable[36])) {
                aliases = new String[]{StringTable[42], StringTable[43]};
            } else {
                aliases = new String[]{StringTable[46] + name};
            }
            
            this.registerCommand((CommandInfo) new BungeeCommand(it4, this.plugin, permission, Arrays.copyOf(aliases, aliases.length)));
            
        }
        
    }

     @Override public Collection getCommands() {
        
        final Collection collection = super.getCommands();
        
        // Removes matching commands in place from the collection the superclass returned, so that
        // collection must be mutable. The filter runs again on every call.
        collection.removeIf((Predicate) CommandFilter.INSTANCE);
        
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(collection, StringTable[1]);
        
        return collection;
        
    }

    public BungeeCommandRouter(@NotNull WelsaRaPlugin plugin2) {
        super(plugin2);

    }

    /**
     * Filled once by the static initializer, before any instance exists, with 119 entries. Slot 3
     * is the separator, slot 4 the fallback command name, slots 5 to 46 the command names, targets
     * and aliases, and slot 118 the tab-completion permission.
     */
    private static String[] StringTable;

    static {
        BungeeCommandRouter.createStringTable1();
    }
    private final static void createStringTable1() {
        StringTable = new String[]{
            StringDecoder.decode("", 1705853039),
            StringDecoder.decode("", 1582447158),
            StringDecoder.decode("", -827848884),
            StringDecoder.decode("", 116452748),
            StringDecoder.decode("", 2036560792),
            StringDecoder.decode("", 165479466),
            StringDecoder.decode("", 443024589),
            StringDecoder.decode("", -1419295738),
            StringDecoder.decode("", -1954949998),
            StringDecoder.decode("", 1349202242),
            StringDecoder.decode("", 377853066),
            StringDecoder.decode("", -2037754683),
            StringDecoder.decode("", -885942954),
            StringDecoder.decode("", -918540102),
            StringDecoder.decode("", 1559273808),
            StringDecoder.decode("", 107783091),
            StringDecoder.decode("", 1529401479),
            StringDecoder.decode("", -279693392),
            StringDecoder.decode("", 1915946374),
            StringDecoder.decode("", 1456604185),
            StringDecoder.decode("", -1221394772),
            StringDecoder.decode("", 1248837509),
            StringDecoder.decode("", 1570451829),
            StringDecoder.decode("", 1014765914),
            StringDecoder.decode("", -236691041),
            StringDecoder.decode("", 72404563),
            StringDecoder.decode("", 1753815957),
            StringDecoder.decode("", -467062582),
            StringDecoder.decode("", 1218755129),
            StringDecoder.decode("", -1807432982),
            StringDecoder.decode("", -122815593),
            StringDecoder.decode("", 666457426),
            StringDecoder.decode("", 1783678552),
            StringDecoder.decode("", 460789863),
            StringDecoder.decode("", -1285169968),
            StringDecoder.decode("", -1553187599),
            StringDecoder.decode("", 1482013249),
            StringDecoder.decode("", 1531952094),
            StringDecoder.decode("", 1710580696),
            StringDecoder.decode("", 124106085),
            StringDecoder.decode("", -203146255),
            StringDecoder.decode("", 1355837333),
            StringDecoder.decode("", 1677826262),
            StringDecoder.decode("", 1452691142),
            StringDecoder.decode("", 1589061099),
            StringDecoder.decode("", 1268106460),
            StringDecoder.decode("", -47867763),
            StringDecoder.decode("", 1731135437),
            StringDecoder.decode("", 1663973720),
            StringDecoder.decode("", 1182992617),
            StringDecoder.decode("", 1276660528),
            StringDecoder.decode("", 1239542229),
            StringDecoder.decode("", 1409588730),
            StringDecoder.decode("", -540213165),
            StringDecoder.decode("", 185888055),
            StringDecoder.decode("", -428042270),
            StringDecoder.decode("", 1669928504),
            StringDecoder.decode("", 61527229),
            StringDecoder.decode("", 132266072),
            StringDecoder.decode("", -1798581435),
            StringDecoder.decode("", -2096825586),
            StringDecoder.decode("", -1428434095),
            StringDecoder.decode("", -1012234471),
            StringDecoder.decode("", -69914702),
            StringDecoder.decode("", 1973907426),
            StringDecoder.decode("", -855394568),
            StringDecoder.decode("", 947066851),
            StringDecoder.decode("", -1674503636),
            StringDecoder.decode("", 1766187956),
            StringDecoder.decode("", 997711449),
            StringDecoder.decode("", 244193652),
            StringDecoder.decode("", -490338992),
            StringDecoder.decode("", -805038392),
            StringDecoder.decode("", -1940558210),
            StringDecoder.decode("", -394410829),
            StringDecoder.decode("", 597523827),
            StringDecoder.decode("", -999055461),
            StringDecoder.decode("", 1231054399),
            StringDecoder.decode("", -1057405279),
            StringDecoder.decode("", 1685584698),
            StringDecoder.decode("", 17472695),
            StringDecoder.decode("", 502745030),
            StringDecoder.decode("", 528052369),
            StringDecoder.decode("", -1200884731),
            StringDecoder.decode("", -907629694),
            StringDecoder.decode("", -314296492),
            StringDecoder.decode("", -1036952903),
            StringDecoder.decode("", 359635405),
            StringDecoder.decode("", -1542017936),
            StringDecoder.decode("", -958309020),
            StringDecoder.decode("", -1794817462),
            StringDecoder.decode("", -1871981648),
            StringDecoder.decode("", 124863590),
            StringDecoder.decode("", 2094044945),
            StringDecoder.decode("", 2020535594),
            StringDecoder.decode("", 276422560),
            StringDecoder.decode("", 484578998),
            StringDecoder.decode("", 998413590),
            StringDecoder.decode("", -1135024670),
            StringDecoder.decode("", -403641200),
            StringDecoder.decode("", 1950430907),
            StringDecoder.decode("", 1683156690),
            StringDecoder.decode("", -502038487),
            StringDecoder.decode("", -1016380422),
            StringDecoder.decode("", 600986390),
            StringDecoder.decode("", -1534216802),
            StringDecoder.decode("", -366305571),
            StringDecoder.decode("", -2066504537),
            StringDecoder.decode("", 2092210570),
            StringDecoder.decode("", -933424074),
            StringDecoder.decode("", -117630728),
            StringDecoder.decode("", -1111911065),
            StringDecoder.decode("", -2024694900),
            StringDecoder.decode("", -616128518),
            StringDecoder.decode("", 154568006),
            StringDecoder.decode("", -1451151664),
            StringDecoder.decode("", -492500271),
            StringDecoder.decode("", 1732076967),
            StringDecoder.decode("", -1119648386)
        };
    }
}
