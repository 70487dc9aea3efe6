/*
 * Carries out a punishment in stages. The reason is checked against configured ignore words, and
 * the punishment is stored unless one of them matches. A message is then chosen and shown to a
 * connected sender, a broadcast task runs, and step commands finally run with parameters built
 * from the punishment and sender. Command input enters through execute, which runs the work inside
 * a database transaction. Strings for errors, logs, fallbacks and the command name come from a
 * table filled once when the class loads.
 */
package welsara;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.text.StringsKt;

public final class PunishCommand extends TemplateStepCommand {

	public final void punish(
			@NotNull DatabaseSession db,
			@NotNull Punishment punishment,
			boolean silent,
			@NotNull Sender sender,
			int replyingTo,
			@Nullable Template customDefaults
	) throws IOException, SQLException {
		CharSequence comment = punishment.getReason();
		Locale locale = Locale.ENGLISH;
		String commentText = comment.toString();
		if (commentText == null) {
			throw new NullPointerException(messages2[0]);
		}
		// A fixed locale keeps matching independent of the server default; entries are compared
		// case-sensitively, so only lowercase entries can match.
		String lowerComment = commentText.toLowerCase(locale);
		BaseTask task = (BaseTask) this;
		Iterable ignoredReasons = (Iterable) task.getDebugLogger().getConfig().getIgnoredReasons();
		int found;
		search: {
			// An empty collection means nothing matches, while other iterables are always walked.
			// Example: reason "Spam Bot" becomes "spam bot" and matches entry "bot", giving found
			// 1.
			if (!(ignoredReasons instanceof Collection) || !((Collection) ignoredReasons).isEmpty()) {
				Iterator iterator = ignoredReasons.iterator();
				String s;
				do {
					if (!iterator.hasNext()) {
						found = 0;
						break search;
					}
					s = (String) iterator.next();
				} while (!StringsKt.contains((CharSequence) lowerComment, (CharSequence) s, false));
				found = 1;
			} else {
				found = 0;
			}
		}
		// A matched reason skips only the save; messaging, broadcast and step commands below still
		// run.
		if (found == 0) {
			PunishmentHelper.savePunishment(db, punishment);
		} else {
			DebugLogger logger = getDebugLogger();
			if (logger.isLoggable(1)) {
				logger.log((Object) (messages2[1] + (punishment.getReason()) + '"'));
			}
		}
		// A cached custom message wins, formatted first with the punishment and then for the
		// sender; the broadcaster builds one only when none is found.
		CharSequence customMessage = PunishmentCache.getMessageWithDefaults(getCache(), punishment, db, replyingTo, 0, 8, null);
		if (customMessage != null) {
			customMessage = db.format(db.formatPunishment(customMessage, punishment), sender);
		}
		CharSequence message = customMessage;
		if (message == null)
			message = (CharSequence) getBroadcaster().buildMessage(punishment, sender, db);
		CharSequence finalMessage = message;
		// Disconnected senders get neither the message nor the executed confirmation.
		if (sender.isConnected()) {
			getBroadcaster().scheduleMessage(sender, finalMessage);
			PunishmentHelper.sendMessage(this, db.format(db.formatPunishment((CharSequence) Message.PUNISHMENT_EXECUTED, punishment), sender));
		}
		dispatch(punishment, silent, sender, replyingTo);
		PunishmentType type = punishment.getType();
		boolean ipBased = punishment.isSilent();
		long start = punishment.getStart();
		// A null customDefaults falls back to the default scope.
		Template scope = customDefaults;
		if (scope == null)
			scope = DefaultSettings.getDefaultScope();
		// Records who issued the punishment, with the current time.
		HistoryEntry historyEntry = new HistoryEntry(sender.getName(), sender.getUuidString(), sender.getIp(), new Date());
		String scopeName = punishment.getBannedByName();
		if (scopeName == null)
			scopeName = messages2[2];
		String origin = punishment.getOrigin();
		String sourceServer = punishment.getServerOrigin();
		String server = punishment.getServerScope();
		if (server == null)
			server = messages2[3];
		PunishmentParams options = new PunishmentParams(type, false, ipBased, false, false, false, false, false, start, 0.0, 0.0, scope, null, null, replyingTo, null, null, sender, historyEntry, null, null, scopeName, origin, server, sourceServer, null, null, null, 236566266, null);
		runStepCommands(db, punishment, options);
	}


	/**
	 * Picks the no-reason broadcast for an empty reason and runs the new-punishment task at once
	 * on the calling thread.
	 */
	private final void dispatch(Punishment punishment, boolean silent, Sender sender, int replyingTo) {
		NewPunishmentTaskDefaults defaults = NewPunishmentTask.defaults;
		CharSequence comment = punishment.getReason();
		Message broadcast = comment.length() == 0 ? Message.BROADCAST_NO_REASON : Message.BROADCAST_WITH_REASON;
		new NewPunishmentTask(punishment, silent, sender, null, (CharSequence) broadcast, (CharSequence) broadcast, getPlugin(), null, false, false, replyingTo, 896, null).run();
	}


	public PunishCommand(@NotNull WelsaRaPlugin plugin) {
		super(messages2[4], plugin);
	}

	private static String[] messages2;

	static { initStrings7(); }

	/**
	 * Called from the static block, so the table is filled before the constructor reads entry 4.
	 */
	private static final void initStrings7() {
		messages2 = new String[] {
				StringDecoder.decode("", -1865000138), StringDecoder.decode("", 712529341), StringDecoder.decode("", -1690226356), StringDecoder.decode("", 1890502870), StringDecoder.decode("", -508448294)
		};
	}

	@Override
	public void execute(@NotNull Sender sender, @NotNull String[] args) {
		DatabaseMigrator.runTransaction(getDatabase(), false, (SqlFunction) new PunishmentCommand(this, sender, args), 1, null);
	}
}
