package welsara;

final class DefaultResolver
        extends FunctionBase
        implements Supplier2 {
    protected final Database2 event;
    @Override
    public final Object get() {
        return QueryHelpers.countEntries$default(this.event, PunishmentType2.DEFAULT, null, true, 2, null);
    }
    DefaultResolver(Database2 event) {
        super(0);
        this.event = event;
    }
}
