/*
 * Returns the timestamp stored in the plugin jar for the entry whose path matches BukkitPlugin's
 * class name, converted to seconds. getBuildTime finds the jar through Registry.getJarPath and
 * reads every entry. It keeps the time of the last matching entry. It then closes the stream in
 * finally, passing along any error that was thrown. One shared instance is created in the static
 * block after the string table is filled.
 */
package welsara;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.InlineMarker;

final class BuildTimeReader {
   public final long getBuildTime() throws IOException {
      // Stays -1 when no entry matches, so the method then returns -1 / 1000, which truncates to
      // 0.
      long buildTime = -1L;
      String path = Registry.getJarPath(BukkitPlugin.class);
      File file = new File(path);
      JarInputStream stream = new JarInputStream(new FileInputStream(file));
      Closeable closeable = stream;
      Throwable error = null;

      try {
         JarEntry entry;
         while((entry = stream.getNextJarEntry()) != null) {
            String name = entry.getName();
            if(name == null) {
               // A null entry name stops the scan early, and the entries after it are never
               // checked.
               break;
            }

            String className;
            // Names of six characters or fewer are compared unchanged. Longer ones such as
            // "welsara/BukkitPlugin.class" become "welsara.BukkitPlugin".
            if(name.length() > 6) {
               String dotted = StringsKt.replace(name, '/', '.', false);
               if(dotted == null) {
                  throw new NullPointerException(strings[0]);
               }

               // turn the entry path into a class name without its file suffix
               className = dotted.substring(0, name.length() - 6);
            } else {
               className = name;
            }

            long time = entry.getTime();
            if(Intrinsics.areEqual(className, BukkitPlugin.class.getName())) {
               buildTime = time;
            }
         }
      } catch (Throwable e) {
         error = e;
         // The error is recorded before rethrowing so the finally block can attach any failure
         // from closing the stream to it.
         throw e;
      } finally {
         InlineMarker.finallyStart(1);
         Closeables.closeSuppressed(closeable, error);
         InlineMarker.finallyEnd(1);
      }

      // Jar entry times are in milliseconds; integer division turns them into whole seconds.
      return buildTime / 1000L;
   }

   static {
      initStrings();
      instance = new BuildTimeReader();
   }

   private BuildTimeReader() {
   }

   private static String[] strings;
   protected static final BuildTimeReader instance;

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1797388468)};
   }
}
