// Stand-in for the Velocity API (TaskStatus): state of a ScheduledTask.
package com.velocitypowered.api.scheduler;

public enum TaskStatus {
   SCHEDULED,
   CANCELLED,
   FINISHED
}
