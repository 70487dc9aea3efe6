package welsara;

final class PlayerLookup
        extends FunctionBase
        implements Supplier2 {
    protected final DatabaseMigrator holder;
    @Override
    public Object get() {
        return this.getBroadcaster();
    }
    public final PunishmentBroadcaster getBroadcaster() {
        return (PunishmentBroadcaster)this.holder.owner.getService(PunishmentBroadcaster.class);
    }
    PlayerLookup(DatabaseMigrator holder) {
        super(0);
        this.holder = holder;
    }
}
