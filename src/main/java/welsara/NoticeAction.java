/*
 * Database callback that passes a fixed message to PunishmentHelper.announce as a NOTICE; apply
 * returns Unit so the callback fits SqlFunction.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

final class NoticeAction extends Lambda implements SqlFunction {
    protected final CharSequence message;
    NoticeAction(CharSequence message) {
        super(1);
        this.message = message;
    }

    @Override
    public Object apply(Object p1) {
        this.send((DatabaseSession) p1);
        return Unit.INSTANCE;
    }

    public final void send(@NotNull DatabaseSession it) {
        PunishmentHelper.announce(it, MessageType.NOTICE, this.message);
    }
}
