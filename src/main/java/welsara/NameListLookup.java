/*
 * Returns the list of dependent plugin names for the migrator's plugin, picking the platform
 * bridge by the plugin's mode. Mode 0 uses the Bukkit bridge and mode 1 the Bungee bridge, each
 * with the name as is. Mode 2 uses the Velocity bridge with the name lowercased.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.util.List;
import java.util.Locale;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;

public final class NameListLookup
        extends Lambda
        implements Function0 {
    protected final DatabaseMigrator migrator;
    private static String[] strings;
    @Override
    public Object invoke() {
        return this.findNames();
    }
    public final List findNames() {
        List list;
        // Any mode other than 0, 1 or 2 reaches the default branch and throws
        // NoWhenBranchMatchedException.
        switch(this.migrator.plugin.getMode()) {
            case 0:
                list = BukkitBridge.INSTANCE.getDependentPluginNames(this.migrator.plugin.getName());
                break;
            case 1:
                list = BungeeBridge.INSTANCE.getDependentPluginNames(this.migrator.plugin.getName());
                break;
            case 2:
                VelocityBridge parser = VelocityBridge.instance;
                String name = this.migrator.plugin.getName();
                Locale locale = Locale.ENGLISH;
                // A null name fails here with the stored message before toLowerCase is reached.
                if (name == null) {
                    throw new NullPointerException(strings[0]);
                }
                list = parser.lookup(name.toLowerCase(locale));
                break;
            default:
                // no branch matches the type
                throw new NoWhenBranchMatchedException();
        }

        return list;
    }
    public NameListLookup(DatabaseMigrator migrator) {
        super(0);
        this.migrator = migrator;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -348541889)};
    }

    static {
        initStrings();
    }
}
