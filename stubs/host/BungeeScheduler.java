// Stand-in for the BungeeCord proxy's task scheduler (net.md_5.bungee.api.scheduler.TaskScheduler): runs tasks on real
// threads (a pool for asynchronous and delayed runs, a timer pool for repeating ones); cancel by id, task or plug-in.
package host;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.scheduler.ScheduledTask;
import net.md_5.bungee.api.scheduler.TaskScheduler;

public class BungeeScheduler implements TaskScheduler {
    private final Logger logger;
    private final AtomicInteger ids = new AtomicInteger();
    private final Map<Integer, BungeeTask> tasks = new ConcurrentHashMap<>();
    private final ExecutorService workers = Executors.newCachedThreadPool(threads("Bungee Worker"));
    private final ScheduledExecutorService timer = Executors.newScheduledThreadPool(4, threads("Bungee Timer"));

    public BungeeScheduler(Logger logger) {
        this.logger = logger;
    }

    private static ThreadFactory threads(String name) {
        AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, name + " #" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }

    @Override
    public ScheduledTask runAsync(Plugin owner, Runnable task) {
        BungeeTask scheduled = add(owner, task, false);
        // Tasks run on this scheduler's own worker pool; the proxy runs them on the owner
        // plug-in's getExecutorService(), so BungeeProxy.stop shutting that service down does not
        // stop them here.
        scheduled.future = workers.submit(scheduled::run);
        return scheduled;
    }

    @Override
    public ScheduledTask schedule(Plugin owner, Runnable task, long delay, TimeUnit unit) {
        BungeeTask scheduled = add(owner, task, false);
        scheduled.future = timer.schedule(() -> workers.execute(scheduled::run), delay, unit);
        return scheduled;
    }

    @Override
    public ScheduledTask schedule(Plugin owner, Runnable task, long delay, long period, TimeUnit unit) {
        BungeeTask scheduled = add(owner, task, true);
        scheduled.future = timer.scheduleWithFixedDelay(scheduled::run, delay, Math.max(1, period), unit);
        return scheduled;
    }

    private BungeeTask add(Plugin owner, Runnable task, boolean repeats) {
        BungeeTask scheduled = new BungeeTask(ids.incrementAndGet(), owner, task, repeats);
        tasks.put(scheduled.id, scheduled);
        return scheduled;
    }

    @Override
    public void cancel(int id) {
        BungeeTask task = tasks.remove(id);
        if (task != null) {
            task.cancelled = true;
            Future<?> future = task.future;
            if (future != null) future.cancel(false);
        }
    }

    @Override
    public void cancel(ScheduledTask task) {
        cancel(task.getId());
    }

    @Override
    public int cancel(Plugin owner) {
        int count = 0;
        for (BungeeTask task : tasks.values()) {
            if (task.owner == owner) {
                cancel(task.id);
                count++;
            }
        }
        return count;
    }

    @Override
    public Unsafe unsafe() {
        return null;
    }

    /** Stops the threads; called when the proxy stops. */
    public void shutdown() {
        timer.shutdownNow();
        workers.shutdownNow();
    }

    private final class BungeeTask implements ScheduledTask {
        final int id;
        final Plugin owner;
        final Runnable task;
        final boolean repeats;
        volatile Future<?> future;
        volatile boolean cancelled;

        BungeeTask(int id, Plugin owner, Runnable task, boolean repeats) {
            this.id = id;
            this.owner = owner;
            this.task = task;
            this.repeats = repeats;
        }

        void run() {
            if (cancelled) return;
            try {
                task.run();
            } catch (Throwable e) {
                logger.log(Level.WARNING, "Task " + id + " of " + owner.getDescription().getName() + " failed", e);
            } finally {
                if (!repeats) tasks.remove(id);
            }
        }

        @Override public int getId() { return id; }
        @Override public Plugin getOwner() { return owner; }
        @Override public Runnable getTask() { return task; }
        @Override public void cancel() { BungeeScheduler.this.cancel(id); }
    }
}
