package welsara;

import org.jetbrains.annotations.NotNull;

public final class ListEditTask
extends BaseTask implements Runnable {
    private final String[] args;
    private final boolean verbose;
    private static String[] strings;

    @Override
    public void run() {
        if (this.verbose) {
            PunishmentHelper.requireAnyMatch(this, new String[]{strings[0], strings[1]});
        }
        if (this.args.length < 2) {
            messenger.fail((CharSequence)Message.NOT_ENOUGH_ARGUMENTS);
            throw new CommandAbortedException();
        }
        this.getDatabase().runAsync(new ActionDispatcher(this));
    }

    public final String[] getArgs() {
        return this.args;
    }

    public ListEditTask(@NotNull String[] args, @NotNull WelsaRaPlugin plugin2, boolean verbose) {
        super(plugin2);
        this.args = args;
        this.verbose = verbose;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -731898342), StringDecoder.decode("", -1978823669)};
    }

    static {
        ListEditTask.initStrings();
    }
}
