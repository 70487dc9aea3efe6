package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;

// The Kotlin companion object of SqlExecutor (holding its constants); nothing calls its members.
final class NullFallback {
   NullFallback(DefaultConstructorMarker marker) {
   }
}
