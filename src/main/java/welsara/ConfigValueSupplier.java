/*
 * Wraps a lookup and a key as a no-argument function, so the key is resolved only when invoke is
 * called.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class ConfigValueSupplier extends Lambda implements Function0 {
    protected final ConfigLookup lookup;
    protected final String key;
    ConfigValueSupplier(ConfigLookup lookup, String key) {
        super(0);
        this.lookup = lookup;
        this.key = key;
    }

    @Override
    public Object invoke() {
        return this.lookupValue();
    }

    /**
     * Resolves the key again on each call and keeps no result between calls.
     */
    public final String lookupValue() {
        return this.lookup.resolve(this.key);
    }
}
