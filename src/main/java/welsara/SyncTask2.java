/*
 * Stores the args it is given; run first calls PunishmentHelper.requireAnyMatch on this task with
 * two fixed strings, then passes a MessageConsumer wrapping this task to the database's runAsync.
 * The consumer can reach the stored args through getArgs.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

/**
 * Task that checks its arguments and submits a {@link MessageConsumer}.
 */
public final class SyncTask2 extends BaseTask implements Runnable {
    private static String[] lookupStrings;
    /**
     * Kept as the array passed in, with no copy, and getArgs hands back the same array.
     */
    private final String[] args;

    @Override
    public void run() {
        PunishmentHelper.requireAnyMatch(this, new String[]{lookupStrings[0], lookupStrings[1]});

        getDatabase().runAsync((SqlFunction)(new MessageConsumer(this)));
    }

    @NotNull
    public final String[] getArgs() {
        return this.args;
    }

    public SyncTask2(@NotNull String[] args, @NotNull WelsaRaPlugin plugin) {
        super(plugin);
        this.args = args;
    }

    static {
        initStrings();
    }

    private static void initStrings() {
        String[] strings = new String[]{StringDecoder.decode("", -1764170215),
                StringDecoder.decode("", -562043255)};
        lookupStrings = strings;
    }
}
