package welsara;

import org.h2.tools.SimpleResultSet;

// A result set without columns or rows: what a statement that could not run (or returned none) reads as.
final class EmptyResultSet extends SimpleResultSet {
}
