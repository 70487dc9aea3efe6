package welsara;

// The reading side of a CombinedSource; nothing calls its members.
interface SourceBase {
}
