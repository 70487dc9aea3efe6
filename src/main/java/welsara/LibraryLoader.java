/*
 * Runs as a task that checks a folder holds the library files listed in Config plus a main jar,
 * and downloads them when the folder looks incomplete. It then hands a LibraryTask for the main
 * jar to the plugin's runSync. Each library is saved under the name after its last slash. When its
 * entry carries a checksum, the saved bytes are checked against Downloader.checksum. Any exception
 * along the way, a checksum mismatch included, goes to the DatabaseMigrator service's handleError
 * and does not propagate.
 */
package welsara;

import java.io.File;
import java.util.List;
import java.util.logging.Logger;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.io.FilesKt;
import kotlin.collections.CollectionsKt;

public final class LibraryLoader implements Runnable {
   protected final BukkitPlugin plugin;
   protected final File folder;
   protected final Config config;
   private static String[] strings;

   @Override
   public final void run() {
      try {
         Logger logger = this.plugin.getLogger();
         File[] files = this.folder.listFiles();
         String mainFileName = strings[0];
         File mainFile = new File(this.folder, mainFileName);
         // Downloads are attempted only when the folder can't be listed, holds fewer files than
         // the library count plus one for the main jar, or lacks the main jar. For example, three
         // library entries need at least four files; otherwise the existing files are used as they
         // are.
         if(files == null || files.length < this.config.getLibraryUrls().length + 1 || !mainFile.exists()) {
            logger.info(strings[1]);
            String[] entries = this.config.getLibraryUrls();
            int index = 0;

            for(int count = entries.length; index < count; ++index) {
               CharSequence entry = entries[index];
               // Each entry holds a download location and an optional checksum.
               Regex splitter = new Regex(strings[2]);
               List parts = splitter.split(entry, 2);
               String url = (String)parts.get(0);
               // This is null when the entry has no second part, which turns off the checksum
               // comparison below.
               String expectedHash = (String)CollectionsKt.getOrNull(parts, 1);
               if(Intrinsics.areEqual(expectedHash, strings[3])) {
                  expectedHash = strings[4];
               }

               StringBuilder pathBuilder = (new StringBuilder()).append(this.folder.getAbsolutePath()).append(File.separator);
               // The file name is the text after the last slash of the location. With no slash,
               // lastIndexOf gives -1, so the whole location is used.
               String path = pathBuilder.append(url.substring(StringsKt.lastIndexOf(url, '/', StringsKt.getLastIndex(url), false) + 1)).toString();
               Downloader.download(Downloader.INSTANCE, path, url, null, null, 12, null);
               File library = new File(path);
               String actualHash = Downloader.INSTANCE.checksum(FilesKt.readBytes(library));
               // A mismatching file is deleted before throwing, so a bad download is not left in
               // the folder.
               if(expectedHash != null && !Intrinsics.areEqual(actualHash, expectedHash)) {
                  library.delete();
                  throw new ChecksumMismatchException(library, expectedHash, actualHash);
               }
            }

            if(!mainFile.exists()) {
               logger.info(strings[6] + mainFileName + strings[7]);
               // When the main jar is missing and its configured location contains either of these
               // values, the loader only logs warnings and returns, so no LibraryTask is
               // scheduled.
               if(StringsKt.contains(this.config.getMainJarUrl(), strings[8], false) || StringsKt.contains(this.config.getMainJarUrl(), strings[9], false)) {
                  logger.warning(strings[10]);
                  logger.warning(strings[11]);
                  return;
               }
            }

            // Once this branch is entered, the main jar is downloaded again even if it already
            // exists.
            Downloader.download(Downloader.INSTANCE, mainFile.getAbsolutePath(), this.config.getMainJarUrl(), mainFileName, null, 8, null);
         }

         this.plugin.runSync(new LibraryTask(this.plugin, this.folder, mainFile));
      } catch (Exception e) {
         this.plugin.getService(DatabaseMigrator.class).handleError(e);
      }

   }

   public LibraryLoader(BukkitPlugin plugin, File folder, Config config) {
      this.plugin = plugin;
      this.folder = folder;
      this.config = config;
   }

   private static final void loadStrings() {
      strings = new String[]{StringDecoder.decode("",
              1661784208),
              StringDecoder.decode("",
              -810285139), StringDecoder.decode("", 1479498792),
              StringDecoder.decode("",
              -1496803484),
              StringDecoder.decode("",
              2140968428), StringDecoder.decode("", 752171738),
              StringDecoder.decode("",
              -1180844225), StringDecoder.decode("", -872736138),
              StringDecoder.decode("",
              -1105962),
              StringDecoder.decode("",
              -1097027109),
              StringDecoder.decode("",
              -1355902287),
              StringDecoder.decode("",
              -2042835692)};
   }

   static {
      loadStrings();
   }
}
