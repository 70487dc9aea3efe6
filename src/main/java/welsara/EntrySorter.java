package welsara;

// The owner of a LongKeyComparator (its outer instance); nothing calls its members.
final class EntrySorter {
}
