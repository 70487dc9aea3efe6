/*
 * Static helpers that make sure a file or folder exists before it is used. Missing parent folders
 * are created first, and the same File object is returned so calls can be chained.
 */
package welsara;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

// Files in the data folder that the database service reads and writes.
final class FileUtils {
   private FileUtils() {
   }

   // The file, created empty (with its folders) when it does not exist yet.
   @NotNull
   public static File createIfMissing(@NotNull File file) throws IOException {
      if (!file.exists()) {
         File parent = file.getAbsoluteFile().getParentFile();
         if (parent != null) {
            parent.mkdirs();
         }
         file.createNewFile();
      }
      return file;
   }

   // The folder, created (with its parents) when it does not exist yet.
   @NotNull
   public static File ensureDirectory(@NotNull File folder) {
      // isDirectory is also false when a plain file sits at that path; mkdirs then creates
      // nothing, and the same File is still returned.
      if (!folder.isDirectory()) {
         folder.mkdirs();
      }
      return folder;
   }
}
