package welsara;

import kotlin.jvm.functions.Function0;

final class PlayerLookup
        extends FunctionBase
        implements Function0 {
    protected final DatabaseMigrator holder;
    @Override
    public Object invoke() {
        return this.getBroadcaster();
    }
    public final PunishmentBroadcaster getBroadcaster() {
        return (PunishmentBroadcaster)this.holder.plugin.getService(PunishmentBroadcaster.class);
    }
    PlayerLookup(DatabaseMigrator holder) {
        super(0);
        this.holder = holder;
    }
}
