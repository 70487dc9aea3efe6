package welsara;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

final class ActionDispatcher2 extends FunctionBase implements SqlFunction {
    protected final Object target;
    protected final CharSequence message;

    public final void dispatch(@NotNull Database2 it) {
        switch (it.getPlugin().getId()) {
            case 1:
                ModernMessageSender.INSTANCE.send(target, message);
                break;
            case 2:
                LegacyMessageSender.INSTANCE.send(target, message);
                break;
            default:
                Fallbacks.noWhenBranchMatched();
                throw null;
        }
    }

    @Override
    public Object apply(Object p) {
        dispatch((Database2) p);
        return Unit.INSTANCE;
    }

    ActionDispatcher2(Object target, CharSequence message) {
        super(1);
        this.target = target;
        this.message = message;
    }
}
