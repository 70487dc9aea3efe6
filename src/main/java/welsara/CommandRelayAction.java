/*
 * Database body of the relay sub-command. It rewrites the word list with CommandRewriter, joins
 * the words with strings[2] and formats the result. It then cuts off the first strings[3].length()
 * characters, fills in placeholders from the session and has the task run the line on the main
 * thread. When DatabaseMigrator reports an active session, it also announces the run-as name and
 * the command as a NOTIFICATION.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;
import java.util.function.UnaryOperator;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;

final class CommandRelayAction
        extends Lambda
        implements SqlFunction {
    protected final CommandRelayTask task;
    protected final List commands;
    private static String[] strings;
    @Override
    public Object apply(Object o) throws IOException, SQLException {
        this.send((DatabaseSession)o);
        return Unit.INSTANCE;
    }
    public final void send(@NotNull DatabaseSession database) throws IOException, SQLException {
        // This is the default run-as name. CommandRewriter overwrites it for each word that
        // carries the prefix, so the last such word wins.
        final ValueHolder senderName = new ValueHolder();
        senderName.value = strings[0];
        String prefix = strings[1];
        // replaceAll changes the list in place, so commands must be mutable; CommandRelayTask
        // passes a new ArrayList for this reason.
        this.commands.replaceAll((UnaryOperator)(new CommandRewriter(prefix, senderName)));
        String joinedCommand = Message.format(CollectionsKt.joinToString((Iterable)this.commands, (CharSequence)strings[2], "", "", -1, "...", null));
        // Only the length of strings[3] is used: that many leading characters are cut from the
        // joined text, and substring throws when the text is shorter.
        int prefixLength = strings[3].length();
        if (joinedCommand == null) {
            throw new NullPointerException(
                    CommandRelayAction.strings[4]
            );
        } else {
            String formattedCommand = PlaceholderFormatter.formatText((CharSequence)joinedCommand.substring(prefixLength), database);
            // Passing true makes execute schedule the command with runSync instead of running it
            // on this thread.
            this.task.execute(this.task.getSender(), (CharSequence)formattedCommand, (String)senderName.value, true);

            MessageType reason = MessageType.NOTIFICATION;
            if (database == null)
                throw new NullPointerException(
                        CommandRelayAction.strings[5]
                );
            else if (((DatabaseMigrator)((TransactionSession)database).getPlugin()
                    .getService(DatabaseMigrator.class)).isSessionActive()) {
                CharSequence[] parts = new CharSequence[]{
                        (CharSequence)(String)senderName.value, (CharSequence)formattedCommand
                };
                // A limit of -1 in joinToString means no truncation, so the "..." marker is never
                // added.
                PunishmentHelper.announce(database, reason, (CharSequence)ArraysKt.joinToString(parts,
                        (CharSequence)CommandRelayAction.strings[6], "", "",
                        -1, "...", null));
            }
        }
    }


    CommandRelayAction(CommandRelayTask task, List commands) {
        super(1);
        this.task = task;
        this.commands = commands;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -254157051), StringDecoder.decode(
                "",
                -457535835
        ), StringDecoder.decode("", 2142498156), StringDecoder.decode("", 283729144), StringDecoder.decode(
                "",
                -1193555848
        ), StringDecoder.decode("", 806851195), StringDecoder.decode("", 809945936)};
    }

    static {
        initStrings();
    }

}
