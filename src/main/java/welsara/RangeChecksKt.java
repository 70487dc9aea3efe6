package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class RangeChecksKt {
    public static final boolean overlaps(@NotNull Punishment punishment, @Nullable Punishment att, long now) {
        return punishment.isValidFor(att != null ? att.getUuid() : null, att != null ? att.getIp() : null, now);
    }

    public static final boolean overlapsSelf(@NotNull Punishment punishment, long now) {
        return overlaps(punishment, punishment, now);
    }
}
