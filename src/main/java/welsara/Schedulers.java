/*
 * Each method looks up a scheduler getter by name on a Bukkit type and finds the execute overload
 * on that getter's declared return type. It then invokes both on the server or on the sender's
 * entity. The lookups are repeated on every call; nothing is cached.
 */
package welsara;

import java.lang.reflect.Method;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;
import lombok.SneakyThrows;

/**
 * Folia's schedulers (a region-threaded server has no main thread): a task runs on the thread that owns a location's
 * region, a sender's entity, or the global region. Folia's API is not on the class path, so it is reached by reflection.
 */
final class Schedulers {
   private Schedulers() {
   }

   /**
    * SneakyThrows lets the reflective exceptions escape unchecked, including the one raised when
    * the getter does not exist on the running server.
    */
   @SneakyThrows
   public static void runAt(@NotNull Plugin plugin, @NotNull Location location, @NotNull Runnable task) {
      Method scheduler = Server.class.getMethod("getRegionScheduler");
      // execute is resolved on the declared scheduler interface, not on the runtime class, and
      // invoked on the object the getter returns.
      scheduler.getReturnType().getMethod("execute", Plugin.class, Location.class, Runnable.class).invoke(scheduler.invoke(plugin.getServer()), plugin, location, task);
   }

   // The sender's entity runs the task at its next tick; nothing runs if the entity is removed first.
   @SneakyThrows
   public static void runFor(@NotNull Plugin plugin, @NotNull Sender sender, @NotNull Runnable task) {
      Method scheduler = Entity.class.getMethod("getScheduler");
      // The null is the callback for a retired entity, so none is given, and 1L is the delay in
      // ticks.
      scheduler.getReturnType().getMethod("execute", Plugin.class, Runnable.class, Runnable.class, long.class).invoke(scheduler.invoke(sender.getHandle()), plugin, task, null, 1L);
   }

   @SneakyThrows
   public static void runGlobal(@NotNull Plugin plugin, @NotNull Runnable task) {
      Method scheduler = Server.class.getMethod("getGlobalRegionScheduler");
      scheduler.getReturnType().getMethod("execute", Plugin.class, Runnable.class).invoke(scheduler.invoke(plugin.getServer()), plugin, task);
   }
}
