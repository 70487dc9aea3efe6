package welsara;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

final class FileImportHandler {
   private static String[] strings;

   static {
      initStrings();
   }

   public final ThreadLocal getLocal() {
      return ThreadLocals.create();
   }

   public final boolean tryImport(@NotNull DatabaseMigrator migrator, @NotNull String connectionType, @NotNull Config config) throws IOException, SQLException {
      if (Intrinsics.areEqual((Object)connectionType, (Object)strings[0]) && migrator.isPaused()) {
         String storedUuid = config.getAddress();
         if (StringsKt.contains((CharSequence)storedUuid, ':', false) || Intrinsics.areEqual((Object)storedUuid, (Object)strings[1]) || Intrinsics.areEqual((Object)storedUuid, (Object)strings[2])) {
            storedUuid = (new File(migrator.plugin.getDataFolder(), strings[3])).getPath();
         }

         File storedUuidFile = new File(storedUuid);
         if (!storedUuidFile.exists()) {
            config.setServerType(strings[7]);
            migrator.getRepository().sendMessage(strings[8]);
         } else {
            ((Flushable)migrator).plugin.getLogger().info(strings[4]);
            DatabaseMigrator remoteSql = new DatabaseMigrator(migrator.plugin);
            remoteSql.setPaused(false);
            remoteSql.start();
            config.setServerType(strings[5]);
            migrator.getRepository().sendMessage(strings[6]);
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

   public FileImportHandler(Utils $constructor_marker) {
      this();
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -409405343), StringDecoder.decode("", 967413940), StringDecoder.decode("", 2009309785), StringDecoder.decode("", 1975203200), StringDecoder.decode("", -2059936921), StringDecoder.decode("", -203435225), StringDecoder.decode("", -177975230), StringDecoder.decode("", -2043828546), StringDecoder.decode("", 1047679878)};
   }
}
