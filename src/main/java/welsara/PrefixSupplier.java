/*
 * A zero-argument function. Each invoke asks PermissionBridge.instance for the stored UUID's
 * prefix, so the lookup happens when it is called, not when it is built.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.util.UUID;
import kotlin.jvm.functions.Function0;

final class PrefixSupplier
        extends Lambda
        implements Function0 {
    protected final UUID uuid;
    @Override
    public final Object invoke() {
        return PermissionBridge.instance.getPrefix(this.uuid);
    }
    PrefixSupplier(UUID uuid) {
        super(0);
        this.uuid = uuid;
    }
}
