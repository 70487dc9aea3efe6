package welsara;

final class SenderLookup
        extends FunctionBase
        implements Supplier2 {
    protected final DatabaseMigrator holder;
    @Override
    public Object get() {
        return this.getHandle();
    }
    public final DatabaseHandle getHandle() {
        return (DatabaseHandle)this.holder.owner.getService(DatabaseHandle.class);
    }
    SenderLookup(DatabaseMigrator holder) {
        super(0);
        this.holder = holder;
    }
}
