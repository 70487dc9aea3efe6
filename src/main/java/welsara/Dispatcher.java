/*
 * Dispatches a static call purely by name through reflection.
 */
package welsara;

import lombok.SneakyThrows;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Calls a static method that is reached by name only (its class may be absent from the class path at compile time):
 * the class, the method and the type of its one parameter are given by name.
 */
final class Dispatcher {
   @NotNull
   protected static final Dispatcher instance = new Dispatcher();

   @SneakyThrows
   @Nullable
   public final Object dispatch(@NotNull String className, @NotNull String methodName, @NotNull String parameterType, @NotNull Object[] args) {
      // getMethod finds public methods only, and invoke(null, ...) needs the method to be static.
      // args must hold exactly one value of the named parameter type. @SneakyThrows lets
      // ClassNotFoundException, NoSuchMethodException and InvocationTargetException escape
      // unchecked.
      return Class.forName(className).getMethod(methodName, Class.forName(parameterType)).invoke(null, args);
   }

   private Dispatcher() {
   }
}
