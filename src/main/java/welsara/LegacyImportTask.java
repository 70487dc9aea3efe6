/*
 * Imports records from a source JDBC connection in two stages. Rows are read page by page, and
 * each page goes through importRows. After that, importHistory runs a separate query, but only
 * when the caller asks for IP bans. Each row's columns are handed to Importer.importRecord.
 * Between pages the thread pauses for the configured batch delay. All statement text, column names
 * and log text come from the static strings table, which is filled before any instance exists.
 */
package welsara;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import kotlin.jdk7.AutoCloseableKt;

public final class LegacyImportTask extends Importer {
   /**
    * Lookup table for every SQL fragment, column name and message used below, indexed by position
    * and filled once by initStrings in the static initializer.
    */
   private static String[] strings;

   static {
      initStrings();
   }

   /**
    * The paged import runs to completion before the history query starts, so a failure in
    * processBatches means importHistory is never reached.
    */
   @Override
   public void importData(@NotNull String type, @NotNull Connection conn, @NotNull DatabaseSession destDb, boolean importIpBans) throws IOException, InterruptedException, SQLException {
      this.processBatches(conn, destDb);
      this.importHistory(importIpBans, conn, destDb);
   }

   // Reads rows page by page until a page comes back empty
   private final void processBatches(Connection conn, DatabaseSession destDb) throws InterruptedException, SQLException {
      // The offset starts at zero and grows by getBatchSize() after each non-empty page. With a
      // batch size of 500, the statements use offsets 0, 500, 1000 and so on.
      int offset = 0;

      while (true) {
         // A new statement is prepared for every page because the batch size and offset are
         // concatenated into its text, not bound as parameters.
         PreparedStatement ps = conn.prepareStatement(strings[0] + this.getBatchSize() + strings[1] + offset);
         Throwable error = null;
         try {
            // A page with zero rows ends the loop. The return still passes through the finally
            // block, so the statement is closed and no delay is slept after the last page.
            if (this.importRows(ps, destDb) == 0) {
               return;
            }
         } catch (Throwable t) {
            error = t;
            throw t;
         } finally {
            // Closes the statement whether the block returns or throws, passing the pending
            // failure along so a close error does not replace it.
            AutoCloseableKt.closeFinally(ps, error);
         }

         offset += this.getBatchSize();
         Thread.sleep(this.getBatchDelay());
      }
   }

   /**
    * Does nothing unless importIpBans is true. When it runs, it executes one unpaged query and
    * feeds every row to importRecord.
    */
   private final void importHistory(boolean importIpBans, Connection conn, DatabaseSession destDb) throws IOException, SQLException {
      if (importIpBans) {
         PreparedStatement ps = conn.prepareStatement(strings[2]);
         Throwable error = null;
         try {
            if (ps.execute()) {
               ResultSet rs = ps.getResultSet();
               Throwable error1 = null;
               try {
                  while (rs.next()) {
                     // The first argument is null here. The remaining values are read from the row
                     // by column name.
                     Importer.importRecord(this, destDb, null, rs.getString(strings[4]), rs.getLong(strings[5]), rs.getLong(strings[6]), rs.getString(strings[7]), null, null, rs.getString(strings[8]), null, null, 1728, null);
                  }
               } catch (Throwable t) {
                  error1 = t;
                  throw t;
               } finally {
                  AutoCloseableKt.closeFinally(rs, error1);
               }
            }
         } catch (Throwable t) {
            error = t;
            throw t;
         } finally {
            AutoCloseableKt.closeFinally(ps, error);
         }
      }
   }

   /**
    * Returns the number of rows the result set held, not the number imported. A failed row is
    * still counted, so one bad row cannot stop paging early. If execute() yields no result set,
    * the count is 0.
    */
   private final int importRows(PreparedStatement ps, DatabaseSession destDb) throws SQLException {
      int count = 0;
      if (ps.execute()) {
         ResultSet rs = ps.getResultSet();
         Throwable error = null;
         try {
            while (rs.next()) {
               count++;

               try {
                  Importer.importRecord(this, destDb, rs.getString(strings[9]), rs.getString(strings[10]), rs.getLong(strings[11]), rs.getLong(strings[12]), rs.getString(strings[13]), null, null, null, null, null, 1984, null);
               } catch (Exception e) {
                  // A per-row failure is logged with one of that row's columns and passed to
                  // handleError. The loop then moves on to the next row.
                  this.getLogger().warning(strings[14] + rs.getString(strings[15]) + strings[16]);
                  this.getDatabase().handleError(e);
               }
            }
         } catch (Throwable t) {
            error = t;
            throw t;
         } finally {
            AutoCloseableKt.closeFinally(rs, error);
         }
      }

      return count;
   }

   /**
    * Registers with the parent using strings[17] and the parent's defaults for the remaining
    * arguments.
    */
   public LegacyImportTask(@NotNull WelsaRaPlugin plugin) {
      super(plugin, strings[17], null, 0, 0L, 28, null);
   }

   /**
    * Builds the strings table in the fixed order that the indexes above rely on.
    */
   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -876803104), StringDecoder.decode("", 1077862471), StringDecoder.decode("", -522367368), StringDecoder.decode("", 2086644803), StringDecoder.decode("", 1151336109), StringDecoder.decode("", -898693914), StringDecoder.decode("", 2099570494), StringDecoder.decode("", -1555452336), StringDecoder.decode("", -866559800), StringDecoder.decode("", -969628719), StringDecoder.decode("", -1389417358), StringDecoder.decode("", 1726111211), StringDecoder.decode("", 2012215394), StringDecoder.decode("", 865359990), StringDecoder.decode("", 912570496), StringDecoder.decode("", 1039808651), StringDecoder.decode("", 45301850), StringDecoder.decode("", -51600172)};
   }
}
