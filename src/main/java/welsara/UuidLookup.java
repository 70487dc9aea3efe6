package welsara;

import java.util.UUID;

final class UuidLookup
        extends FunctionBase
        implements Supplier2 {
    protected final UUID uuid;
    @Override
    public final Object get() {
        return PermissionBridge.INSTANCE.lookup(this.uuid);
    }
    UuidLookup(UUID uuid) {
        super(0);
        this.uuid = uuid;
    }
}
