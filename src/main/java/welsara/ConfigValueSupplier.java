package welsara;

import kotlin.jvm.functions.Function0;

final class ConfigValueSupplier extends FunctionBase implements Function0 {
    protected final ConfigLookup config;
    protected final String key;
    ConfigValueSupplier(ConfigLookup config, String key) {
        super(0);
        this.config = config;
        this.key = key;
    }

    @Override
    public Object invoke() {
        return this.lookupValue();
    }

    public final String lookupValue() {
        return this.config.resolve(this.key);
    }
}
