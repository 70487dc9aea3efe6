/*
 * Forwards the enabled state and the plugin reference to Platform.INSTANCE, so every holder shares
 * that one state.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

final class StateHolder {
    private static String[] strings;

    public final boolean isEnabled() {
        return Platform.INSTANCE.isEnabled();
    }

    public final void setEnabled(boolean value) {
        Platform.INSTANCE.setEnabled(value);
    }

    public final WelsaRaPlugin getPlugin() {
        WelsaRaPlugin value = Platform.INSTANCE.getPlugin();
        // An unset plugin throws UninitializedPropertyAccessException instead of returning null,
        // so setPlugin must run first.
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException(strings[0]);
        }
        return value;
    }

    public final void setPlugin(@NotNull WelsaRaPlugin value) {
        Platform.INSTANCE.setPlugin(value);
    }

    private StateHolder() {
    }

    public StateHolder(DefaultConstructorMarker defaultsMarker) {
        // The DefaultConstructorMarker argument is ignored, and construction goes through the
        // private constructor.
        this();
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -1084991297)};
    }

    static {
        initStrings();
    }
}
