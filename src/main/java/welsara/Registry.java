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
   private static final Map<Class, Object> instances = new ConcurrentHashMap<>();
   private final Plugin2 plugin;

   public Registry(@NotNull Plugin2 plugin) {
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
   public void refresh(boolean replace) {
      this.register(new SqlDatabase(this.plugin), replace);
      this.register(StateStore.INSTANCE.getRegistry(), replace);
      this.register(new PlayerNameProvider(this.plugin), replace);
      this.register(this, replace);
   }

   // The path of the jar (or folder) the class was loaded from.
   @NotNull
   @SneakyThrows
   public static String getJarPath(@NotNull Class type) {
      return new File(type.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
   }
}
