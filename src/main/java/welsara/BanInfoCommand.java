/*
 * Looks a player up in a database transaction through ResolveAndExecute, which can call back into
 * sendNotice via dispatchNotice; when the compared values differ, sendNotice runs an admin list
 * task with a three-part argument array on the current thread.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

/**
 * Command that resolves its target and schedules a {@link ResolveAndExecute} task.
 */
public final class BanInfoCommand extends AbstractCommand {
    private static String[] strings;

    @Override
    public void execute(@NotNull Sender sender, @NotNull String[] args) {
        // firstOrNull passes null on for no arguments, though executeSafely already stops an empty
        // list since arguments are required.
        String name = PunishmentHelper.resolvePlayerName(this, (String)ArraysKt.firstOrNull(args));
        String server = PunishmentHelper.resolveServerScope$default(this, sender, args, null, 4, null);

        DatabaseMigrator.runTransaction(getDatabase(), false, new ResolveAndExecute(this, name, server), 1, null);
    }

    /**
     * Runs a {@link ListEditTask} when the punishment's target name differs from the entry's name.
     */
    private void sendNotice(DatabaseSession database, Punishment entity, HistoryEntry entry) {
        if (!Intrinsics.areEqual(entity.getUuid(), entry.getName())) {
            // the task reads its action from the second slot and the player from the third, as the admin sub-command passes them
            String[] targetStrings = new String[3];
            targetStrings[0] = this.getName();
            targetStrings[1] = strings[0];
            String arg = entry.getName();
            // The player argument falls back from the entry's name to its UUID and then to a fixed
            // text, so the slot is never null.
            if (arg == null) {
                arg = entry.getUuid();
            }

            if (arg == null) {
                arg = strings[1];
            }

            targetStrings[2] = arg;
            // Runs at once on this thread rather than being scheduled.
            new ListEditTask(targetStrings, database.getPlugin(), false).run();
        }

    }

    public BanInfoCommand(@NotNull WelsaRaPlugin plugin) {
        super(strings[2], plugin);
    }

    /**
     * Static bridge so code outside the class can reach the private sendNotice.
     */
    public static final void dispatchNotice(BanInfoCommand command, DatabaseSession database, Punishment punishment, HistoryEntry entry) {
        command.sendNotice(database, punishment, entry);
    }

    static {
        initStrings();
    }

    private static void initStrings() {
        String[] strings = {
                StringDecoder.decode("", -85671366),
                StringDecoder.decode("", -1278902498),
                StringDecoder.decode("", -2060693766)
        };
        BanInfoCommand.strings = strings;
    }
}
