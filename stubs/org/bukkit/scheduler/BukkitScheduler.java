// Stand-in for the Bukkit API (org.bukkit.scheduler.BukkitScheduler): runs tasks on the server's one main thread,
// which ticks every 50 ms, or on a pool of other threads; now, after a delay or repeatedly (delays in ticks).
package org.bukkit.scheduler;

import java.util.Comparator;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;

public final class BukkitScheduler {
    private static final long TICK_NANOS = TimeUnit.MILLISECONDS.toNanos(50);

    private final Logger logger;
    private final AtomicInteger ids = new AtomicInteger();
    private final Map<Integer, BukkitTask> live = new ConcurrentHashMap<>();
    private final PriorityQueue<BukkitTask> pending =
        new PriorityQueue<>(Comparator.comparingLong((BukkitTask t) -> t.nextTick).thenComparingInt(BukkitTask::getTaskId));
    private final AtomicInteger asyncThreads = new AtomicInteger();
    private final ExecutorService async = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "Scheduler async #" + asyncThreads.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    });
    private final Thread mainThread;
    private volatile boolean running = true;
    private volatile long currentTick;

    public BukkitScheduler(Logger logger) {
        this.logger = logger;
        // The stub ticks itself on a thread of its own, where in Bukkit the server's main loop
        // drives the scheduler each tick.
        this.mainThread = new Thread(this::tickLoop, "Server thread");
        this.mainThread.start();
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return schedule(plugin, task, true, 0, 0);
    }

    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        return schedule(plugin, task, false, 0, 0);
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, true, delay, 0);
    }

    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, false, delay, 0);
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, true, delay, Math.max(1, period));
    }

    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, false, delay, Math.max(1, period));
    }

    // Calls the task on the main thread at the next tick; the future gives its result.
    public <T> Future<T> callSyncMethod(Plugin plugin, Callable<T> task) {
        FutureTask<T> future = new FutureTask<>(task);
        schedule(plugin, future, true, 0, 0);
        return future;
    }

    public void cancelTask(int taskId) {
        BukkitTask task = live.remove(taskId);
        if (task != null) {
            task.markCancelled();
            synchronized (pending) {
                pending.remove(task);
            }
        }
    }

    public void cancelTasks(Plugin plugin) {
        for (BukkitTask task : live.values()) {
            if (task.getOwner() == plugin) {
                cancelTask(task.getTaskId());
            }
        }
    }

    public boolean isPrimaryThread() {
        return Thread.currentThread() == mainThread;
    }

    // Stops the main thread after its current tick, cancels every task and stops the other threads.
    public void shutdown() {
        running = false;
        for (Integer id : live.keySet()) {
            cancelTask(id);
        }
        if (!isPrimaryThread()) {
            try {
                mainThread.join(5000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        async.shutdown();
    }

    // A null plugin is the server itself.
    private BukkitTask schedule(Plugin plugin, Runnable runnable, boolean sync, long delay, long period) {
        // A null plugin is accepted here, where Bukkit rejects it with an
        // IllegalArgumentException; a disabled plug-in gets an IllegalStateException, where Bukkit
        // throws an IllegalPluginAccessException.
        if (plugin != null && !plugin.isEnabled()) {
            throw new IllegalStateException("Plug-in " + plugin.getName() + " schedules a task while disabled");
        }
        if (!running) {
            throw new IllegalStateException("The scheduler is shut down");
        }
        BukkitTask task = new BukkitTask(this, ids.incrementAndGet(), plugin, runnable, sync, 0, period);
        live.put(task.getTaskId(), task);
        if (!sync && delay <= 0 && period == 0) {
            async.execute(() -> run(task));
            return task;
        }
        synchronized (pending) {
            task.nextTick = currentTick + Math.max(1, delay);
            pending.add(task);
        }
        return task;
    }

    private void tickLoop() {
        long next = System.nanoTime();
        while (running) {
            currentTick++;
            runDueTasks();
            next += TICK_NANOS;
            long wait = next - System.nanoTime();
            if (wait > 0) {
                try {
                    TimeUnit.NANOSECONDS.sleep(wait);
                } catch (InterruptedException e) {
                    return;
                }
            } else {
                next = System.nanoTime();
            }
        }
    }

    private void runDueTasks() {
        while (true) {
            BukkitTask task;
            synchronized (pending) {
                task = pending.peek();
                if (task == null || task.nextTick > currentTick) {
                    return;
                }
                pending.poll();
            }
            if (task.isCancelled()) {
                continue;
            }
            if (task.period > 0) {
                synchronized (pending) {
                    task.nextTick = currentTick + task.period;
                    pending.add(task);
                }
            }
            if (task.isSync()) {
                run(task);
            } else {
                async.execute(() -> run(task));
            }
        }
    }

    private void run(BukkitTask task) {
        try {
            task.task().run();
        } catch (Throwable e) {
            String owner = task.getOwner() == null ? "the server" : task.getOwner().getName();
            logger.log(Level.WARNING, "Task #" + task.getTaskId() + " of " + owner + " threw an exception", e);
        } finally {
            if (task.period == 0) {
                live.remove(task.getTaskId());
            }
        }
    }
}
