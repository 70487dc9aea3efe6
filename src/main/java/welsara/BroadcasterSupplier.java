/*
 * Lazily yields the PunishmentBroadcaster module of the migrator's plug-in, looking the service up
 * anew on each invoke and keeping nothing between calls.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class BroadcasterSupplier
        extends Lambda
        implements Function0 {
    protected final DatabaseMigrator migrator;
    @Override
    public Object invoke() {
        return this.getBroadcaster();
    }
    public final PunishmentBroadcaster getBroadcaster() {
        return (PunishmentBroadcaster)this.migrator.plugin.getService(PunishmentBroadcaster.class);
    }
    BroadcasterSupplier(DatabaseMigrator migrator) {
        super(0);
        this.migrator = migrator;
    }
}
