package welsara;

import org.jetbrains.annotations.NotNull;

public final class SyncTask
extends BaseTask {
    @Override
    public void run() {
        this.database().execute((SqlFunction)new ExpiryConsumer(this));
    }

    public SyncTask(@NotNull Plugin2 plugin) {
        super(plugin);
    }
}
