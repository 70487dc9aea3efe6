// Stand-in for the Velocity API (EventManager): keeps the listeners registered per plug-in and, on fire(event),
// calls each listener's @Subscribe methods whose parameter accepts the event, in registration order.
package com.velocitypowered.api.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventManager {
   private final List<Object[]> listeners = new CopyOnWriteArrayList<>(); // {plugin, listener}

   public void register(Object plugin, Object listener) {
      if (plugin == null || listener == null) {
         throw new NullPointerException();
      }
      listeners.add(new Object[] {plugin, listener});
   }

   public void unregisterListeners(Object plugin) {
      listeners.removeIf(entry -> entry[0] == plugin);
   }

   public void unregisterListener(Object plugin, Object listener) {
      listeners.removeIf(entry -> entry[0] == plugin && entry[1] == listener);
   }

   public <E> CompletableFuture<E> fire(E event) {
      for (Object[] entry : listeners) {
         for (Class<?> type = entry[1].getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
               if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1
                     && method.getParameterTypes()[0].isInstance(event)) {
                  call(method, entry[1], event);
               }
            }
         }
      }
      return CompletableFuture.completedFuture(event);
   }

   private static void call(Method method, Object listener, Object event) {
      try {
         method.setAccessible(true);
         method.invoke(listener, event);
      } catch (InvocationTargetException e) {
         System.err.println("Event listener " + method + " failed on " + event.getClass().getSimpleName());
         e.getCause().printStackTrace();
      } catch (ReflectiveOperationException | RuntimeException e) {
         e.printStackTrace();
      }
   }
}
