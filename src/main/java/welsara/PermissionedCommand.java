/*
 * A named command with an optional permission, which may be null, that hands every execution to
 * its CommandModule, passing along its own name.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@CommandMarker
public final class PermissionedCommand extends AbstractCommand {
    private final String permission;
    private final CommandModule executor;

    @Override
    public String getPermission() {
        return this.permission;
    }

    @Override
    public void execute(@NotNull Sender sender, @NotNull String[] args) {
        // The module gets the command's name along with the sender and arguments, so it can tell
        // which command was invoked.
        this.executor.executeByName(sender, this.getName(), args);
    }

    public PermissionedCommand(@NotNull String name, @Nullable String permission, @NotNull CommandModule handler) {
        super(name, handler.plugin);
        this.permission = permission;
        this.executor = handler;
    }
}
