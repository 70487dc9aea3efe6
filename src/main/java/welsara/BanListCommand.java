/*
 * A paged listing of bans: it accepts no arguments, runs PunishmentPageAction in a database
 * transaction, and takes its tab completion and target lookup from TargetCompleterDefaults,
 * PagedCommand's shared behavior.
 */
package welsara;

import java.util.Collection;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BanListCommand
extends AbstractCommand
implements PagedCommand {
    private static String[] strings;

    /**
     * Overrides the required-arguments default, so executeSafely lets an empty argument list
     * through to execute.
     */
    @Override
    public boolean isArgsRequired() {
        return false;
    }


    public CharSequence getDescription() {
        return strings[0];
    }

    /**
     * The punishment kind this listing stands for.
     */
    public PunishmentType getType() {
        return PunishmentType.BAN;
    }

    @Override
    public void execute(@NotNull Sender sender, @NotNull String[] args) {
        // The page action gets the command itself and the raw arguments, possibly empty.
        DatabaseMigrator.runTransaction(this.getDatabase(), false, (SqlFunction)new PunishmentPageAction(this, args), 1, null);
    }

    @Override
    public int tabComplete(@NotNull WelsaRaPlugin plugin, @Nullable String[] args, @NotNull Collection completions, int index) {
        // Each PagedCommand hook hands this command to the matching shared implementation in
        // TargetCompleterDefaults.
        return TargetCompleterDefaults.tabComplete(this, plugin, args, completions, index);
    }

    @Override
    public void collectTargets(@NotNull DatabaseSession database, @NotNull Collection targets, @Nullable HistoryEntry entry, @Nullable String[] args, @NotNull AbstractCommand command, int index) {
        TargetCompleterDefaults.collectTargets(this, database, targets, entry, args, command, index);
    }

    @Override
    public HistoryEntry findEntry(@NotNull DatabaseSession database, @NotNull HashMap values, @Nullable String key) {
        return TargetCompleterDefaults.findEntry(this, database, values, key);
    }

    public BanListCommand(@NotNull WelsaRaPlugin plugin) {
        super(strings[1], plugin);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -700855682), StringDecoder.decode("", 319906989)};
    }

    static {
        BanListCommand.initStrings();
    }
}
