package welsara;

final class ConfigValueSupplier extends FunctionBase implements Supplier2 {
    protected final ConfigLookup config;
    protected final String key;
    ConfigValueSupplier(ConfigLookup config, String key) {
        super(0);
        this.config = config;
        this.key = key;
    }

    @Override
    public Object get() {
        return this.lookupValue();
    }

    public final String lookupValue() {
        return this.config.resolve(this.key);
    }
}
