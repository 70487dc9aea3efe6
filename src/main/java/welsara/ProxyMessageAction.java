/*
 * A SqlFunction that sends the message to the target through the proxy bridge matching the
 * plug-in's mode: mode 1 uses BungeeBridge and mode 2 uses VelocityBridge. apply returns Unit
 * after dispatch.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

final class ProxyMessageAction extends Lambda implements SqlFunction {
    protected final Object target;
    protected final CharSequence message;

    public final void dispatch(@NotNull DatabaseSession it) {
        switch (it.getPlugin().getMode()) {
            case 1:
                BungeeBridge.INSTANCE.send((Sender) target, message);
                break;
            case 2:
                VelocityBridge.instance.send((Sender) target, message);
                break;
            default:
                // Any other mode throws NoWhenBranchMatchedException, so this action works only in
                // the two proxy modes.
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public Object apply(Object p) {
        dispatch((DatabaseSession) p);
        return Unit.INSTANCE;
    }

    ProxyMessageAction(Object target, CharSequence message) {
        super(1);
        this.target = target;
        this.message = message;
    }
}
