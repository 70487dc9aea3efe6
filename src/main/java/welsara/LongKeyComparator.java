/*
 * Orders timed entries by their time values in ascending order.
 */
package welsara;

import java.util.Comparator;

class LongKeyComparator implements Comparator {
  protected final EntrySorter extractor;

  public int compareKeys(TimedEntry a, TimedEntry b) {
    // Comparing the boxed longs avoids the overflow that subtracting them could cause; times 5 and
    // 9 give a negative result.
    return Long.valueOf(a.getTime()).compareTo(Long.valueOf(b.getTime()));
  }

  @Override
  public int compare(Object first, Object second) {
    return compareKeys((TimedEntry) first, (TimedEntry) second);
  }

  LongKeyComparator(EntrySorter extractor) {
    this.extractor = extractor;
  }
}
