/*
 * Holds everything needed to apply and announce a new punishment. run schedules
 * NewPunishmentAction on the database's async runner, and that action reads the fields back
 * through the getters. The second constructor takes a mask that chooses which of source,
 * broadcast, async and limit get their defaults.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NewPunishmentTask
extends BaseTask implements Runnable {
    private final Punishment entry;
    private final boolean silent;
    private final Sender sender;
    private final HistoryEntry target;
    private final CharSequence message;
    private final CharSequence prefix;
    private final Sender source;
    private final boolean broadcast;
    private final boolean async;
    /**
     * Passed on to showInfo and sendSpecialMessage; -1 when the default is used.
     */
    private final int limit;
    protected static final NewPunishmentTaskDefaults defaults = new NewPunishmentTaskDefaults(null);

    public final Punishment getEntry() {
        return this.entry;
    }

    public final boolean isSilent() {
        return this.silent;
    }

    public final Sender getSender() {
        return this.sender;
    }

    public final HistoryEntry getTarget() {
        return this.target;
    }

    public final CharSequence getMessage() {
        return this.message;
    }

    public final CharSequence getPrefix() {
        return this.prefix;
    }

    public final Sender getSource() {
        return this.source;
    }

    public final boolean isBroadcast() {
        return this.broadcast;
    }

    public final boolean isAsync() {
        return this.async;
    }

    public final int getLimit() {
        return this.limit;
    }

    @Override
    public void run() {
        this.getDatabase().runAsync(new NewPunishmentAction(this));
    }

    public NewPunishmentTask(@NotNull Punishment punishment, boolean silent, @Nullable Sender sender, @Nullable HistoryEntry target, @NotNull CharSequence message, @NotNull CharSequence prefix, @NotNull WelsaRaPlugin plugin2, @Nullable Sender source, boolean broadcast, boolean async, int limit) {
        super(plugin2);
        this.entry = punishment;
        this.silent = silent;
        this.sender = sender;
        this.target = target;
        this.message = message;
        this.prefix = prefix;
        this.source = source;
        this.broadcast = broadcast;
        this.async = async;
        this.limit = limit;
    }

    // Each bit set in mask replaces the matching argument by its default value
    public NewPunishmentTask(Punishment punishment, boolean silent, Sender sender, HistoryEntry target, CharSequence message, CharSequence prefix, WelsaRaPlugin plugin2, Sender source, boolean broadcast, boolean async, int limit, int mask, DefaultConstructorMarker marker) {
        // Example: mask 0x180 takes the current thread's sender as source and turns broadcast on,
        // while async and limit keep the given values. Bits below 0x80 are never tested, so the
        // first seven arguments are always used as given. The async default is the punishment's
        // own isSilent.
        this(punishment, silent, sender, target, message, prefix, plugin2,
                (mask & 0x80) != 0 ? (Sender)BaseTask.messenger.getCurrentSender().get() : source,
                (mask & 0x100) != 0 ? true : broadcast,
                (mask & 0x200) != 0 ? punishment.isSilent() : async,
                (mask & 0x400) != 0 ? -1 : limit);
    }
}
