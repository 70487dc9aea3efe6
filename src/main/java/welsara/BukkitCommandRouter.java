/*
 * Routes the plug-in's Bukkit commands: on start it becomes the main handler, takes over tab
 * completion for the declared commands and sets their permission message. handleCommand drops
 * blank arguments, finds the sub-command by name, checks its permission and runs it on a worker or
 * the calling thread; an unknown name goes to a default command with rewritten arguments. Every
 * path reports the command as handled.
 */
package welsara;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@HostModule(
        host = 0
)
public final class BukkitCommandRouter extends BukkitCommandRegistrar {
    private static String[] messages;

    static {
        initStrings();
    }

    @Override
    public void start() {
        ((DebugLogger)this.plugin.getService(DebugLogger.class)).start();
        // The logger is started before this, so warnings from the next steps can be written; this
        // module is made the main handler before the parent start runs.
        this.plugin.setMainHandler((CommandModule)this);
        this.setTabCompleters();
        this.setPermissionMessages();
        super.start();
    }

    @Override
    public void stop() {
        // Stopping only sets the permission message again; tab completers stay as set.
        this.setPermissionMessages();
    }

    private final void setTabCompleters() {
        DebugLogger logger = (DebugLogger)this.plugin.getService(DebugLogger.class);
        Plugin bukkitPlugin = BukkitBridge.INSTANCE.toPlugin(this.plugin);
        Map commands = bukkitPlugin.getDescription().getCommands();

        for (Map.Entry entry : (Set<Map.Entry>)commands.entrySet()) {
            String name = (String)entry.getKey();
            PluginCommand cmd = bukkitPlugin.getServer().getPluginCommand(name);
            if (cmd != null) {
                if (cmd.getTabCompleter() != null) {
                    // A completer already there is logged and then replaced, not kept.
                    logger.log(1, messages[0] + name + messages[1] + cmd.getTabCompleter() + '!');
                }

                cmd.setTabCompleter((TabCompleter)bukkitPlugin);
                // A declared command owned by another plug-in is still given this completer, but
                // the clash is logged.
                if (!Intrinsics.areEqual(cmd.getPlugin(), this.plugin)) {
                    logger.log(1, messages[2] + name + messages[3] + cmd.getPlugin().getDescription().getName() + '!');
                }
            }
        }

    }

    private final void setPermissionMessages() {
        Plugin bukkitPlugin = BukkitBridge.INSTANCE.toPlugin(this.plugin);
        Map commands = bukkitPlugin.getDescription().getCommands();

        for (Map.Entry entry : (Set<Map.Entry>)commands.entrySet()) {
            String name = (String)entry.getKey();
            PluginCommand cmd = bukkitPlugin.getServer().getPluginCommand(name);
            // Commands owned by another plug-in keep their own permission message.
            if (cmd != null && Intrinsics.areEqual(cmd.getPlugin(), this.plugin)) {
                cmd.setPermissionMessage(Message.noPermission.toString());
            }
        }

    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // Goes straight to handleCommand, not through the parent's executeByName path, so the real
        // command object is kept.
        return this.handleCommand(sender, command, label, args);
    }

    @Override
    public void executeByName(@NotNull Sender sender, @NotNull String name, @NotNull String[] args) {
        // Unwraps the sender and passes no command, so the name is used as the label.
        this.handleCommand((CommandSender)sender.getHandle(), null, name, args);
    }

    public final boolean handleCommand(@NotNull CommandSender sender, @Nullable Command command, @NotNull String label, @NotNull String[] args) {
        // Fast path: when no argument is blank the array is used as it is, without copying.
        boolean noBlankArgs = true;
        for (String arg : args) {
            if (StringsKt.isBlank((CharSequence)arg)) {
                noBlankArgs = false;
                break;
            }
        }

        String[] filteredArgs;
        if (noBlankArgs) {
            filteredArgs = args;
        } else {
            // Blank arguments are dropped, e.g. Steve, a blank and 1d become Steve and 1d.
            Collection<String> nonBlankArgs = new ArrayList<>();
            for (String arg : args) {
                if (!StringsKt.isBlank((CharSequence)arg)) {
                    nonBlankArgs.add(arg);
                }
            }

            filteredArgs = (String[])nonBlankArgs.toArray(new String[0]);
        }

        Sender wrapped = this.plugin.wrapSender(sender);
        String name;
        // Without a command object, as from executeByName, the label serves as the name.
        if (command == null || (name = command.getName()) == null) {
            name = label;
        }

        String strippedLabel = name;
        // When the name starts with a fixed prefix, leading characters are cut off to make the
        // label passed on; the name itself is still used for the lookup.
        if (StringsKt.startsWith(name, messages[5], false)) {
            strippedLabel = name.substring(messages[6].length());
        }

        AbstractCommand subCommand = (AbstractCommand)this.getCommand(name);
        if (subCommand != null) {
            String perm = subCommand.getPermission();
            // A command with a null permission needs none; without the permission the sender gets
            // the no-permission message and nothing runs.
            if (perm != null && !wrapped.hasPermission(perm)) {
                BaseTask.sendMessage(wrapped, (CharSequence)Message.noPermission);
                return true;
            }

            this.runSubCommand(wrapped, filteredArgs, subCommand, strippedLabel);
            return true;
        }

        // No matching sub-command: hand the mapped arguments to the default command
        String[] mappedArgs = PunishmentHelper.appendTypeToken(AbstractCommand.tabCompletions, name, filteredArgs);
        AbstractCommand defaultCommand = (AbstractCommand)this.getCommand(messages[9]);
        if (defaultCommand == null) {
            // With no default command registered the sender gets the unknown-command message.
            BaseTask.sendMessage(wrapped, (CharSequence)Message.unknownCommand);
            return true;
        } else {
            this.runSubCommand(wrapped, mappedArgs, defaultCommand, strippedLabel);
            return true;
        }
    }

    @Override
    public List tabComplete(@Nullable CommandInfo info, @NotNull String alias, @NotNull Sender sender, @NotNull String[] args) {
        // Nothing is offered for an empty argument list or a sender without the completion
        // permission.
        if (args.length != 0 && sender.hasPermission(messages[11])) {
            return AbstractCommand.tabCompletions.complete(info, alias, sender, this.plugin, args);
        }

        return CollectionsKt.emptyList();
    }

    private final void runSubCommand(Sender sender, String[] args, AbstractCommand cmd, String label) {
        if (cmd.isAsync()) {
            // Async commands run later on a worker through CommandTask; the others run now on the
            // calling thread, so their output comes before this returns.
            this.plugin.runAsync((Runnable)(new CommandTask(sender, args, cmd, label)));
        } else {
            cmd.executeSafely(sender, args, label);
        }

    }

    public BukkitCommandRouter(@NotNull WelsaRaPlugin plugin) {
        super(plugin);
    }

    private static final void initStrings() {
        messages = new String[]{StringDecoder.decode("", -395783669),
                StringDecoder.decode("", 660102621), StringDecoder.decode("", -387329829),
                StringDecoder.decode("", -711865756),
                StringDecoder.decode("", -1344894886), StringDecoder.decode("", 1549898651),
                StringDecoder.decode("", -2121107776), StringDecoder.decode("", -1100364916),
                StringDecoder.decode("", 1685067265), StringDecoder.decode("", -483091086),
                StringDecoder.decode("", -791555296),
                StringDecoder.decode("", 1695765396)};
    }
}
