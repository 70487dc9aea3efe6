package welsara;

/**
 * What a {@link DelayedTask} runs when its delay is over.
 */
interface ScheduledAction extends Runnable {
}
