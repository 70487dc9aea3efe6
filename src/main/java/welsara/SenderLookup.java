package welsara;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class SenderLookup
        extends Lambda
        implements Function0 {
    protected final DatabaseMigrator holder;
    @Override
    public Object invoke() {
        return this.getHandle();
    }
    public final DebugLogger getHandle() {
        return (DebugLogger)this.holder.plugin.getService(DebugLogger.class);
    }
    SenderLookup(DatabaseMigrator holder) {
        super(0);
        this.holder = holder;
    }
}
