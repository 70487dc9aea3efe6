/*
 * Imports every database table from a second source connection into the current session, then
 * reloads the punishment cache and renames the source file. The target migrator supplies the
 * connection, and closeFinally closes it whatever happens. After the import the console is told
 * the total count, the target is stopped, the cache is reloaded from the session, and the file is
 * renamed if it still exists. A null connection ends the run with nothing done.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;
import kotlin.jdk7.AutoCloseableKt;

final class DatabaseBackupTask extends Lambda implements SqlFunction {
   protected final DatabaseMigrator migrator;
   protected final DatabaseMigrator target;
   protected final File file;
   private static String[] strings;

   public final void migrate(@NotNull DatabaseSession database) throws IOException, SQLException {
      AutoCloseable closeable = (AutoCloseable)this.target.openConnection();
      Throwable error = (Throwable)null;

      try {
         Connection connection = (Connection)closeable;
         if (connection == null) {
            return;
         }

         DatabaseTable[] types = DatabaseTable.all();

         for(DatabaseTable type : types) {
            database.importTable(connection, type, true);
         }

         // The count is read only after every table has been imported, so the message reports the
         // combined total.
         long count = database.getTotalCount();
         Sender sender = database.getPlugin().getConsole();
         CharSequence message = (CharSequence)Message.IMPORT_FINISHED.replace(strings[0], count);
         BaseTask.sendMessage(sender, message);
         // The connection is closed before the target is stopped. closeFinally calls close again
         // later, which JDBC allows on a closed connection.
         connection.close();
         this.target.stop();
         ((PunishmentCache) Platform.INSTANCE.getPlugin().getService(PunishmentCache.class)).loadAll(database);
         if (this.file.exists()) {
            File parentFile = this.file.getParentFile();
            String renamed = this.file.getName() + strings[1];
            File dest = new File(parentFile, renamed);
            // The renamed file stays in the same directory with a decoded suffix added to its
            // name. If renameTo returns false, only the log line is skipped and the run still
            // finishes.
            if (this.file.renameTo(dest)) {
               ((PluginModule)this.migrator).plugin.getLogger().info(strings[2] + this.file.getName() + strings[3] + dest.getName());
            }
         }

         ((PluginModule)this.migrator).plugin.getLogger().info(strings[4]);
      } catch (Throwable caught) {
         // Recording the throwable lets closeFinally attach a failure from close as suppressed
         // rather than hiding the original exception.
         error = caught;
         throw caught;
      } finally {
         AutoCloseableKt.closeFinally(closeable, error);
      }

   }

   @Override
   public Object apply(Object it) throws IOException, SQLException {
      this.migrate((DatabaseSession)it);
      return Unit.INSTANCE;
   }

   DatabaseBackupTask(DatabaseMigrator outer, DatabaseMigrator target, File file) {
      super(1);
      this.migrator = outer;
      this.target = target;
      this.file = file;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 219777320), StringDecoder.decode("", 947264010), StringDecoder.decode("", 1906896033), StringDecoder.decode("", -504452021), StringDecoder.decode("", 1548241672)};
   }

   static {
      initStrings();
   }
}
