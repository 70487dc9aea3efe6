package welsara;

import kotlin.jvm.functions.Function0;

final class DefaultResolver
        extends FunctionBase
        implements Function0 {
    protected final DatabaseSession event;
    @Override
    public final Object invoke() {
        return EntryLookup.countEntries$default(this.event, PunishmentType2.MUTES, null, true, 2, null);
    }
    DefaultResolver(DatabaseSession event) {
        super(0);
        this.event = event;
    }
}
