package welsara;

// The Kotlin companion object of SqlExecutor (holding its constants); nothing calls its members.
final class NullFallback {
   NullFallback(Utils marker) {
   }
}
