/*
 * Reads the count and four percentages from the argument array. It then queues one asynchronous
 * FakeEntryGenerator job on the database, passing this task, a RandomSource and two lists presized
 * to the count.
 */
package welsara;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Debug sub-command: stores made-up bans (body: {@link FakeEntryGenerator}). Arguments: how many, then the percent
 * chances of permanent, of ip-ban, of a wildcard address for an ip-ban and of an expired ban; missing ones are 0.
 */
public final class FakeBansTask extends BaseTask implements Runnable {
   private final String[] args;

   @Override
   public void run() {
      // Indexes 1 to 5 are read here and index 0 is never read; a missing or unreadable value
      // counts as 0.
      int count = ArgParser.parseIntOrDefault(this.args, 1, 0);
      // A count of 0 still queues the job. A negative count makes the ArrayList constructor throw
      // before anything is queued.
      this.getDatabase().runAsync(new FakeEntryGenerator(this, count, new ArrayList(count), new RandomSource(0L, 1, null), ArgParser.parseIntOrDefault(this.args, 2, 0), ArgParser.parseIntOrDefault(this.args, 3, 0), ArgParser.parseIntOrDefault(this.args, 4, 0), ArgParser.parseIntOrDefault(this.args, 5, 0), new ArrayList(count)));
   }

   public FakeBansTask(@NotNull String[] args, @NotNull WelsaRaPlugin plugin) {
      super(plugin);
      this.args = args;
   }
}
