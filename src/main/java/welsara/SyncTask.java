package welsara;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;

public final class SyncTask
extends BaseTask {
    @Override
    public void run() {
        this.database().execute((Function1)new ExpiryConsumer(this));
    }

    public SyncTask(@NotNull Plugin2 plugin) {
        super(plugin);
    }
}
