/*
 * Runnable meant to run off the caller's thread. It pauses, then registers the plugin through a
 * new Registry, and rethrows any failure unchecked.
 */
package welsara;

/**
 * Waits one second, then runs the registration for the plugin.
 */
class DelayedStart implements Runnable {
    protected final BukkitPlugin plugin;
    DelayedStart(BukkitPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000L);
            new Registry(this.plugin).register(Registry.instanceOf(Registry.class), true);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
