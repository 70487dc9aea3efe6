package welsara;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionInvoker
        extends FunctionBase
        implements Function1 {
    protected final DatabaseMigrator handler;
    @Override
    public Object invoke(Object o) {
        this.invoke((Database2)o);
        return Unit.INSTANCE;
    }
    public final void invoke(@NotNull Database2 it) {
        this.handler.refreshEntries(it, true, true);
    }
    public ActionInvoker(DatabaseMigrator handler) {
        super(1);
        this.handler = handler;
    }
}
