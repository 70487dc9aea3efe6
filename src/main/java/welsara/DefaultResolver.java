package welsara;

import kotlin.jvm.functions.Function0;

final class DefaultResolver
        extends FunctionBase
        implements Function0 {
    protected final Database2 event;
    @Override
    public final Object invoke() {
        return EntryLookup.countEntries$default(this.event, PunishmentType2.MUTES, null, true, 2, null);
    }
    DefaultResolver(Database2 event) {
        super(0);
        this.event = event;
    }
}
