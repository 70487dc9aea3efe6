/*
 * Adapts a plugin command to Velocity's SimpleCommand. Velocity invocations are converted to the
 * plugin's Sender through wrapSender. Execution and tab completion go to the plugin's dispatcher.
 * The name comes from the delegate, while permission and aliases are the values given to the
 * constructor.
 */
package welsara;

import com.velocitypowered.api.command.SimpleCommand;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@CommandMarker
@ForHost(
        host = 2
)
public class VelocityCommandWrapper implements CommandInfo, SimpleCommand {
    private final CommandInfo delegate;
    private final String permission;
    private final WelsaRaPlugin plugin;
    private final String[] aliases;

    public VelocityCommandWrapper(CommandInfo delegate, String permission, WelsaRaPlugin plugin, String[] aliases) {
        this.delegate = delegate;
        this.permission = permission;
        this.plugin = plugin;
        this.aliases = aliases;
    }

    @Override
    public List suggest(SimpleCommand.Invocation invocation) {
        return this.suggest(this.plugin.wrapSender(invocation.source()), invocation.arguments());
    }

    @Override
    public void execute(SimpleCommand.Invocation invocation) {
        this.executeFor(this.plugin.wrapSender(invocation.source()), invocation.arguments());
    }


    public void executeFor(@NotNull Sender sender, String[] args) {
        try {
            // Any throwable from dispatch is printed and swallowed, so a failing command never
            // propagates into Velocity's command handling.
            this.plugin.getDispatcher().execute(this.delegate, sender, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return this.delegate.getName();
    }

    @Override
    @Nullable
    public String getPermission() {
        return this.permission;
    }


    @NotNull
    public List suggest(@NotNull Sender sender, String[] args) {
        // Unlike execution, completion passes this wrapper rather than the delegate, together with
        // the delegate's name.
        return this.plugin.getDispatcher().tabComplete(this, this.getName(), sender, args);
    }

    @Override
    public boolean hasPermission(SimpleCommand.Invocation invocation) {
        String perm = this.getPermission();
        // A null permission lets every source use the command; otherwise the source's own
        // permission check decides.
        if (perm == null) {
            return true;
        } else {
            return invocation.source().hasPermission(perm);
        }
    }

    @Override
    public String[] getAliases() {
        // Returns the array stored by the constructor itself, so changes to its elements are seen
        // by later calls.
        return this.aliases;
    }
}
