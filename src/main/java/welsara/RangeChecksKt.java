package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class RangeChecksKt {
    public static final boolean overlaps(@NotNull Punishment punishment, @Nullable Punishment att, long now) {
        return punishment.isValidFor(att != null ? att.getTargetName() : null, att != null ? att.getTargetUuid() : null, now);
    }

    public static final boolean overlapsSelf(@NotNull Punishment punishment, long now) {
        return overlaps(punishment, punishment, now);
    }
}
