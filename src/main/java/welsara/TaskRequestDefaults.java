package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The companion of {@link TaskRequest} (the holder of its defaults); it has no members of its own. */
final class TaskRequestDefaults {
   private TaskRequestDefaults() {
   }

   public TaskRequestDefaults(DefaultConstructorMarker marker) {
      this();
   }
}
