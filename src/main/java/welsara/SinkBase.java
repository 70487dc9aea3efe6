package welsara;

// The writing side of a CombinedSource; nothing calls its members.
interface SinkBase {
}
