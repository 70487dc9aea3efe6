/*
 * Base of the plugin's commands; executeSafely is the entry the router calls. It stores the sender
 * in the shared messenger's per-thread slot, rejects an empty argument list when arguments are
 * required, runs the subclass's execute and turns failures into messages to the sender.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

@CommandMarker
abstract class AbstractCommand extends BaseTask implements CommandInfo {

	private final boolean async;
	private final boolean argsRequired;
	private final String name;

	private static String[] messages;

	static {
		initMessages();
	}

	protected static final TabCompletions tabCompletions = new TabCompletions(null);


	public boolean isAsync() {
		return this.async;
	}


	public boolean isArgsRequired() {
		return this.argsRequired;
	}


	@Override
	public String getName() {
		return this.name;
	}


	@Override
	public String[] getAliases() {
		return new String[0];
	}


	@Override
	public String getPermission() {
		// A fixed prefix followed by the command's name, so each command gets its own permission.
		return messages[0] + this.getName();
	}

	public abstract void execute(@NotNull Sender sender, @NotNull String[] args);


	public final void executeSafely(@NotNull final Sender sender, @NotNull String[] args, @NotNull String label) {
		final MessageSink sink = BaseTask.messenger;
		try {
			sink.getCurrentSender().set(sender);
			try {
				if (this.isArgsRequired()) {
					MessageSink usageSink = BaseTask.messenger;
					if (args.length == 0) {
						usageSink.fail(Message.of(this.getName() + messages[1]));
						throw new CommandAbortedException();
					}
				}

				this.execute(sender, args);
			} catch (ArgumentException ex) {
				// The exception's detail is sent with one placeholder replaced by a slash and the
				// label used, e.g. label ban gives /ban.
				PunishmentHelper.sendMessage(
						this,
						(CharSequence) PlaceholderFormatter.replaceVariable(
								(CharSequence) String.valueOf(ex.getDetail()),
								(CharSequence) messages[2],
								('/' + label)
						)
				);
			} catch (Exception e) {
				PunishmentHelper.sendMessage(this, (CharSequence) Message.COMMAND_ERROR);
				this.getDebugLogger().logError((Throwable) e, 0);
			}
		} finally {
			// Cleared in finally so the thread does not keep this sender for the next command it
			// runs.
			sink.getCurrentSender().remove();
		}
	}

	public AbstractCommand(@NotNull String commandName, @NotNull WelsaRaPlugin plugin) {
		super(plugin);
		this.name = commandName;
		this.async = true;
		this.argsRequired = true;
	}

	private static final void initMessages() {
		messages = new String[] {
				StringDecoder.decode("", -2024080631),
				StringDecoder.decode("", -656315920),
				StringDecoder.decode("", 947920397)
		};
	}
}
