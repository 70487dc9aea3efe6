/*
 * Each run passes a new ExpiryConsumer bound to this task to the database's runAsync.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

public final class SyncTask
extends BaseTask implements Runnable {
    @Override
    public void run() {
        this.getDatabase().runAsync((SqlFunction)new ExpiryConsumer(this));
    }

    public SyncTask(@NotNull WelsaRaPlugin plugin) {
        super(plugin);
    }
}
