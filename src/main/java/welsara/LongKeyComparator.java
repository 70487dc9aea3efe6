package welsara;

import java.util.Comparator;

class LongKeyComparator implements Comparator {
  protected final EntrySorter extractor;

  public int compareKeys(TimedEntry a, TimedEntry b) {
    return Long.valueOf(a.getTime()).compareTo(Long.valueOf(b.getTime()));
  }

  @Override
  public int compare(Object arg0, Object arg1) {
    return compareKeys((TimedEntry) arg0, (TimedEntry) arg1);
  }

  LongKeyComparator(EntrySorter extractor) {
    this.extractor = extractor;
  }
}
