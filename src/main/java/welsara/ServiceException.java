/*
 * Unchecked exception carrying a message, with a no-argument form that substitutes a fixed default
 * text.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public final class ServiceException extends RuntimeException {
    public ServiceException(@NotNull String message) {
        super(message);
    }

    // Falls back to the default message when bit 0 of the mask is set
    public ServiceException(String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? strings[0] : message);
    }

    public ServiceException() {
        // Mask 1 sets bit 0, so the null message is replaced by strings[0].
        this(null, 1, null);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 1961444297)};
    }

    static {
        initStrings();
    }

    private static String[] strings;
}
