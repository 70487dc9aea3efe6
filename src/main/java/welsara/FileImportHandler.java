package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;

// The Kotlin companion object of DatabaseMigrator (its LOCK): the checks on driver names and the import of the
// legacy embedded database.
final class FileImportHandler {
   private final ThreadLocal local = new WeakMapThreadLocal();
   private static String[] strings;
   // Driver names the checks below compare with (hidden like the plugin's other names).
   private static final String[] drivers = new String[]{StringDecoder.decode("", 0), StringDecoder.decode("", 0), StringDecoder.decode("", 0), StringDecoder.decode("", 0), StringDecoder.decode("", 0), StringDecoder.decode("", 0), StringDecoder.decode("", 0)};

   static {
      initStrings();
   }

   public final ThreadLocal getLocal() {
      return this.local;
   }

   // The drivers of the MySQL family: text columns take the dialect's column type, tables a storage engine and a
   // character set, and a host without a port the family's default port.
   public final boolean isMySql(@NotNull String driver) {
      return Intrinsics.areEqual((Object)driver, (Object)drivers[0]) || Intrinsics.areEqual((Object)driver, (Object)drivers[1]);
   }

   // The network databases: the ones that several servers can share, so their rows can be synchronised.
   public final boolean isMySqlType(@NotNull String driver) {
      return ArraysKt.contains(new String[]{drivers[2], drivers[3], drivers[4]}, driver);
   }

   // The driver whose date columns are read and written through the other set of date templates.
   public final boolean usesAlternateTemplates(@NotNull String driver) {
      return Intrinsics.areEqual((Object)driver, (Object)drivers[5]);
   }

   // The driver that keeps times as Unix seconds instead of timestamps.
   public final boolean storesUnixTime(@NotNull String driver) {
      return Intrinsics.areEqual((Object)driver, (Object)drivers[6]);
   }

   // The driver name as the log and the status command show it: its first letter in upper case.
   @NotNull
   public final String displayName(@NotNull String driver) {
      return driver.length() == 0 ? driver : driver.substring(0, 1).toUpperCase(Locale.ENGLISH) + driver.substring(1);
   }

   public final boolean tryImport(@NotNull DatabaseMigrator migrator, @NotNull String connectionType, @NotNull Config config) throws IOException, SQLException {
      if (Intrinsics.areEqual((Object)connectionType, (Object)strings[0]) && migrator.isPaused()) {
         String storedUuid = config.getAddress();
         if (StringsKt.contains((CharSequence)storedUuid, ':', false) || Intrinsics.areEqual((Object)storedUuid, (Object)strings[1]) || Intrinsics.areEqual((Object)storedUuid, (Object)strings[2])) {
            storedUuid = (new File(migrator.plugin.getDataFolder(), strings[3])).getPath();
         }

         File storedUuidFile = new File(storedUuid);
         if (!storedUuidFile.exists()) {
            config.setDriver(strings[7]);
            migrator.getBroadcaster().updateTemplates(config.getDriver());
            migrator.getBroadcaster().sendMessage(strings[8], (String)null);
         } else {
            ((PluginModule)migrator).plugin.getLogger().info(strings[4]);
            DatabaseMigrator remoteSql = new DatabaseMigrator(migrator.plugin);
            remoteSql.setPaused(false);
            remoteSql.start();
            config.setDriver(strings[5]);
            migrator.getBroadcaster().updateTemplates(config.getDriver());
            migrator.getBroadcaster().sendMessage(strings[6], (String)null);
            migrator.connect(migrator.getSettings());
            DatabaseMigrator.execute(migrator, 0L, false, false, false, 15, (Object)null);
            migrator.runTransaction(true, (SqlFunction)(new DatabaseBackupTask(migrator, remoteSql, storedUuidFile)));
            return true;
         }
      }

      return false;
   }

   private FileImportHandler() {
   }

   public FileImportHandler(DefaultConstructorMarker $constructor_marker) {
      this();
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -409405343), StringDecoder.decode("", 967413940), StringDecoder.decode("", 2009309785), StringDecoder.decode("", 1975203200), StringDecoder.decode("", -2059936921), StringDecoder.decode("", -203435225), StringDecoder.decode("", -177975230), StringDecoder.decode("", -2043828546), StringDecoder.decode("", 1047679878)};
   }
}
