/*
 * Adapts a migrator into a one-argument SQL callback: each call takes a database session, asks the
 * migrator to refresh servers with both boolean flags set to true, and returns Kotlin's Unit.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

public final class ActionInvoker
        extends Lambda
        implements SqlFunction {
    protected final DatabaseMigrator migrator;
    @Override
    public Object apply(Object o) {
        // The argument must be a DatabaseSession, or this cast throws ClassCastException before
        // any refresh happens.
        this.invoke((DatabaseSession)o);
        return Unit.INSTANCE;
    }
    public final void invoke(@NotNull DatabaseSession it) {
        this.migrator.refreshServers(it, true, true);
    }
    public ActionInvoker(DatabaseMigrator migrator) {
        super(1);
        this.migrator = migrator;
    }
}
