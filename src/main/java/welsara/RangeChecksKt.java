/*
 * Checks whether a punishment is valid at a given time for another punishment's uuid and ip. When
 * the other punishment is absent, null is passed for both; overlapsSelf checks a punishment
 * against its own identifiers.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class RangeChecksKt {
    public static final boolean overlaps(@NotNull Punishment punishment, @Nullable Punishment other, long now) {
        return punishment.isValidFor(other != null ? other.getUuid() : null, other != null ? other.getIp() : null, now);
    }

    public static final boolean overlapsSelf(@NotNull Punishment punishment, long now) {
        return overlaps(punishment, punishment, now);
    }
}
