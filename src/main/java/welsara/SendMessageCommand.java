package welsara;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

/**
 * Command that resolves its target and schedules a {@link ResolveAndExecute} task.
 */
public final class SendMessageCommand extends BaseCommand2 {
    private static String[] strings;

    @Override
    public void execute(@NotNull CommandSender2 sender, @NotNull String[] args) {
        String target = PunishmentHelper.resolvePlayerName(this, (String)ArraysKt.firstOrNull(args));
        String name = PunishmentHelper.resolveName$default(this, sender, args, null, 4, null);

        DatabaseMigrator.runQuery(getDatabase(), false, new ResolveAndExecute(this, target, name), 1, null);
    }

    /**
     * Creates a {@link MultiTargetTask} when the punishment's target name differs from the entry's name.
     */
    private void sendNotice(Database2 database, Punishment entity, HistoryEntry entry) {
        if (!Intrinsics.areEqual(entity.getUuid(), entry.getName())) {
            String[] targetStrings = new String[2];
            targetStrings[0] = strings[0];
            String arg = entry.getName();
            if (arg == null) {
                arg = entry.getUuid();
            }

            if (arg == null) {
                arg = strings[1];
            }

            targetStrings[1] = arg;
            new MultiTargetTask(targetStrings, database.getPlugin(), false);
        }

    }

    public SendMessageCommand(@NotNull Plugin2 plugin) {
        super(strings[2], plugin);
    }

    public static final void dispatchNotice(SendMessageCommand command, Database2 database, Punishment punishment, HistoryEntry entry) {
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
        SendMessageCommand.strings = strings;
    }
}
