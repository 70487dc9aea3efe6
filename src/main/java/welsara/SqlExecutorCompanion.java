/*
 * Holds no state or behaviour; its single constructor ignores the marker it receives.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;

// The Kotlin companion object of SqlExecutor (holding its constants); nothing calls its members.
final class SqlExecutorCompanion {
   SqlExecutorCompanion(DefaultConstructorMarker marker) {
   }
}
