/*
 * Keeps a static, thread-safe map from exact runtime class to object, and every Registry writes to
 * the same map. refresh fills it with a new database, the event registry, a name provider and the
 * registry itself, and copies the first three into the welsara.api holders. Lookup uses the exact
 * class, so an object is not found under a superclass or interface.
 */
package welsara;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import lombok.SneakyThrows;

/**
 * The objects the plug-in offers other plug-ins (its public API), one per class, registered after each start.
 */
final class Registry {
   /**
    * Static, so all Registry objects share one map; ConcurrentHashMap lets lookups run from any
    * thread.
    */
   private static final Map<Class, Object> instances = new ConcurrentHashMap<>();
   private final WelsaRaPlugin plugin;

   public Registry(@NotNull WelsaRaPlugin plugin) {
      this.plugin = plugin;
   }

   // The registered object of exactly that class, or null.
   @Nullable
   public static Object instanceOf(@NotNull Class type) {
      return instances.get(type);
   }

   // Registers the object under its class; one already registered stays unless replace is set.
   public void register(@NotNull Object instance, boolean replace) {
      if (replace) {
         instances.put(instance.getClass(), instance);
      } else {
         instances.putIfAbsent(instance.getClass(), instance);
      }
   }

   // Registers the public API objects of the running plug-in.
   // The database, the events registry and the name provider are also installed where the API hands them out
   // (welsara.api).
   public void refresh(boolean replace) {
      // New objects are built on every refresh. When replace is false and earlier ones exist, the
      // new ones are dropped, and the earlier ones stay in both the map and the holders.
      SqlDatabase database = new SqlDatabase(this.plugin);
      PlayerNameProvider players = new PlayerNameProvider(this.plugin);
      this.register(database, replace);
      this.register(ApiEventDispatcher.INSTANCE.getRegistry(), replace);
      this.register(players, replace);
      this.register(this, replace);
      // Without replace, each holder is filled only while it is empty, matching putIfAbsent in
      // register.
      if (replace || welsara.api.Database.get() == null) {
         welsara.api.Database.set(database);
      }

      if (replace || welsara.api.Events.get() == null) {
         welsara.api.Events.set(ApiEventDispatcher.INSTANCE.getRegistry());
      }

      if (replace || welsara.api.PlayerProvider.get() == null) {
         welsara.api.PlayerProvider.set(players);
      }
   }

   // The path of the jar (or folder) the class was loaded from.
   @NotNull
   @SneakyThrows
   public static String getJarPath(@NotNull Class type) {
      // Going through toURI decodes escapes such as %20 in the location URL, so paths with spaces
      // come out right. SneakyThrows lets URISyntaxException escape unchecked.
      return new File(type.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
   }
}
