/*
 * A no-argument function that asks the migrator's plugin for its DebugLogger service and casts the
 * result; each call asks again and nothing is cached.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class SenderLookup
        extends Lambda
        implements Function0 {
    protected final DatabaseMigrator migrator;
    @Override
    public Object invoke() {
        return this.getHandle();
    }
    public final DebugLogger getHandle() {
        return (DebugLogger)this.migrator.plugin.getService(DebugLogger.class);
    }
    SenderLookup(DatabaseMigrator migrator) {
        super(0);
        this.migrator = migrator;
    }
}
