// Stand-in for the Bukkit API (org.bukkit.scheduler.BukkitTask): a task given to the scheduler, which can be cancelled.
package org.bukkit.scheduler;

import java.util.concurrent.Future;

import org.bukkit.plugin.Plugin;

/**
 * Bukkit declares BukkitTask as an interface that the server implements; here it is a final class.
 */
public final class BukkitTask {
    private final BukkitScheduler scheduler;
    private final int id;
    private final Plugin owner;
    private final Runnable task;
    private final boolean sync;
    final long period;
    volatile long nextTick;
    private volatile boolean cancelled;

    BukkitTask(BukkitScheduler scheduler, int id, Plugin owner, Runnable task, boolean sync, long nextTick, long period) {
        this.scheduler = scheduler;
        this.id = id;
        this.owner = owner;
        this.task = task;
        this.sync = sync;
        this.nextTick = nextTick;
        this.period = period;
    }

    public int getTaskId() {
        return id;
    }

    public Plugin getOwner() {
        return owner;
    }

    public boolean isSync() {
        return sync;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        scheduler.cancelTask(id);
    }

    Runnable task() {
        return task;
    }

    // Marks the task cancelled; a pending callSyncMethod future is cancelled with it.
    void markCancelled() {
        cancelled = true;
        if (task instanceof Future) {
            ((Future<?>) task).cancel(false);
        }
    }
}
