/*
 * Takes a driver spec and the path of its jar and returns a working Driver or null. If the file
 * exists, it must pass the checksum (when given) and then open as a jar before it is loaded. Each
 * failure deletes the file first, so the caller's next download starts from nothing. A missing
 * file falls back to the plugin's own class path.
 */
package welsara;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Driver;
import java.util.jar.JarFile;
import java.util.zip.ZipException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Loads the JDBC driver a driver spec names. A driver jar in the data folder's driver folder is
 * checked against the spec's checksum (when the spec has one) and loaded in its own class loader.
 * Without the jar, a driver of that class on the plugin's class path is used; only when there is
 * none either, the result is null and the caller downloads the jar.
 */
final class DriverLoader {

   @Nullable
   public final Driver load(@NotNull DriverSpec spec, @NotNull File file) throws Exception {
      if (!file.exists()) {
         return this.fromClassPath(spec.getClassName());
      }
      String expected = spec.getChecksum();
      if (expected != null) {
         String actual = Downloader.INSTANCE.checksum(FilesKt.readBytes(file));
         if (!Intrinsics.areEqual(actual, expected)) {
            // The bad file is deleted before the throw, so the retry after the exception downloads
            // a fresh copy and does not re-check the same bytes.
            file.delete();
            throw new ChecksumMismatchException(file, expected, actual);
         }
      }
      // A jar that cannot be opened is deleted and reported like one whose checksum is wrong, so it is downloaded again.
      try {
         // Opening and closing the JarFile only tests that the file is a readable zip. Nothing is
         // read from it here.
         new JarFile(file).close();
      } catch (ZipException e) {
         file.delete();
         // When the spec has no checksum, String.valueOf gives "null" as the expected value, and
         // the zip error text takes the place of the actual checksum.
         throw new ChecksumMismatchException(file, String.valueOf(expected), String.valueOf(e.getMessage()));
      }
      // A new loader is made on every call with the plugin's loader as its parent, so the driver
      // can see the plugin's classes while the jar stays outside the plugin's class path.
      URLClassLoader loader = new URLClassLoader(new URL[]{file.toURI().toURL()}, DriverLoader.class.getClassLoader());
      // Passing true initializes the class, which runs its static initializer before the
      // no-argument constructor is called.
      return (Driver) Class.forName(spec.getClassName(), true, loader).getDeclaredConstructor().newInstance();
   }

   @Nullable
   private Driver fromClassPath(@NotNull String className) throws Exception {
      Class<?> type;
      try {
         type = Class.forName(className, true, DriverLoader.class.getClassLoader());
      } catch (ClassNotFoundException e) {
         // A missing class gives null, not an exception. That null is the signal for the caller to
         // download the jar.
         return null;
      }
      return (Driver) type.getDeclaredConstructor().newInstance();
   }
}
