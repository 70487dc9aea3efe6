/*
 * Loads bans from a source database, where table names are built from getTablePrefix(), and writes
 * each one as a BAN Punishment into the destination session. For each ban row, two optional
 * follow-up queries on the same connection look up the player's stored name and address and the
 * uuid of whoever issued the ban. If either lookup fails, the error goes to handleError and the
 * row continues with whatever values it already has. A failure anywhere else in a row skips only
 * that row. The counters track IP bans and player bans separately, and name history is recorded
 * whenever both a name and a uuid are known.
 */
package welsara;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import kotlin.text.StringsKt;
import kotlin.jdk7.AutoCloseableKt;

public final class LoadBansTask extends Importer {
   /**
    * Lookup table for SQL fragments, column names, default values and messages, filled once in the
    * static initializer.
    */
   private static String[] strings;

   static {
      initStrings();
   }

   /**
    * Accepts whatever the parent accepts, plus strings[0] compared without regard to case.
    */
   @Override
   public boolean accepts(@NotNull String type) {
      return super.accepts(type) || StringsKt.equals(type, strings[0], true);
   }

   @Override
   public void importData(@NotNull String type, @NotNull Connection conn, @NotNull DatabaseSession destDb, boolean importIpBans) throws SQLException {
      // The outer query has no parameters. Its table name is the configured prefix placed between
      // strings[1] and strings[2].
      PreparedStatement ps = conn.prepareStatement(strings[1] + this.getTablePrefix() + strings[2]);
      Throwable error = null;
      try {
         ResultSet rs = ps.executeQuery();
         Throwable error1 = null;
         try {
            while (rs.next()) {
               try {
                  String uuid = rs.getString(strings[3]);
                  String normalizedUuid = null;
                  String name = null;
                  String ip = rs.getString(strings[4]);
                  boolean ipBan;
                  if (ip != null) {
                     // Whether this is an IP ban is decided from the ban row's own address column:
                     // true only when that value is non-null and non-empty. The later lookup can
                     // overwrite ip but does not change this decision.
                     ipBan = ip.length() > 0;
                  } else {
                     ipBan = false;
                  }
                  // Look up the stored name and address for this uuid
                  if (uuid != null) {
                     normalizedUuid = NameValidator.normalize(uuid);
                     try {
                        // The prefix appears twice in this statement. The raw uuid, not the
                        // normalized one, is bound as its only parameter, and only the first
                        // result row is read.
                        PreparedStatement ps2 = conn.prepareStatement(strings[5] + this.getTablePrefix() + strings[6] + this.getTablePrefix() + strings[7]);
                        Throwable error2 = null;
                        try {
                           ps2.setString(1, uuid);
                           ResultSet rs2 = ps2.executeQuery();
                           Throwable error3 = null;
                           try {
                              if (rs2.next()) {
                                 // This column name is the table prefix followed by strings[8],
                                 // unlike the other columns read by fixed name.
                                 name = rs2.getString(this.getTablePrefix() + strings[8]);
                                 ip = rs2.getString(strings[9]);
                              }
                           } catch (Throwable t) {
                              error3 = t;
                              throw t;
                           } finally {
                              AutoCloseableKt.closeFinally(rs2, error3);
                           }
                        } catch (Throwable t) {
                           error2 = t;
                           throw t;
                        } finally {
                           AutoCloseableKt.closeFinally(ps2, error2);
                        }
                     } catch (Exception e) {
                        this.getDatabase().handleError(e);
                     }
                  }
                  // If the lookup found no name, getName is tried as a fallback. UUID.fromString
                  // throws on text it cannot parse, which the per-row catch turns into a skipped
                  // row.
                  if (name == null && normalizedUuid != null) {
                     name = this.getName(UUID.fromString(normalizedUuid));
                  }
                  String bannedById = rs.getString(strings[10]);
                  String bannedByUuid = null;
                  // Resolve the uuid of whoever issued the ban
                  if (bannedById != null) {
                     try {
                        PreparedStatement ps2 = conn.prepareStatement(strings[11] + this.getTablePrefix() + strings[12] + this.getTablePrefix() + strings[13]);
                        Throwable error2 = null;
                        try {
                           ps2.setString(1, bannedById);
                           ResultSet rs2 = ps2.executeQuery();
                           Throwable error3 = null;
                           try {
                              if (rs2.next()) {
                                 // The issuer's uuid is normalized the same way as the banned
                                 // player's, but only when a matching row exists. Otherwise
                                 // bannedByUuid stays null.
                                 bannedByUuid = NameValidator.normalize(rs2.getString(strings[14]));
                              }
                           } catch (Throwable t) {
                              error3 = t;
                              throw t;
                           } finally {
                              AutoCloseableKt.closeFinally(rs2, error3);
                           }
                        } catch (Throwable t) {
                           error2 = t;
                           throw t;
                        } finally {
                           AutoCloseableKt.closeFinally(ps2, error2);
                        }
                     } catch (Exception e) {
                        this.getDatabase().handleError(e);
                     }
                  }
                  String reason = rs.getString(strings[15]);
                  if (reason == null) {
                     // A null reason falls back to strings[16].
                     reason = strings[16];
                  }
                  // Both timestamps are parsed with the driver from the plugin config and
                  // converted to epoch milliseconds.
                  long created = this.getDateParser().readDate(rs, strings[17], false, this.getInstance().getConfig().getDriver()).getTime();
                  long expires = this.getDateParser().readDate(rs, strings[18], false, this.getInstance().getConfig().getDriver()).getTime();
                  // When the column named by strings[19] is SQL NULL, expires is forced to -1
                  // whatever readDate returned.
                  if (rs.getTimestamp(strings[19]) == null) {
                     expires = -1L;
                  }
                  // For a player ban, an existing destination entry for the same normalized uuid
                  // triggers a warning and skips the insert. IP bans are inserted without this
                  // check.
                  if (!ipBan && EntryLookup.findEntryByKey$default(destDb, normalizedUuid, (String) null, (PunishmentType) null, false, false, 30, null) != null) {
                     this.getLogger().warning(strings[22] + normalizedUuid);
                  } else {
                     String bannedBy = bannedByUuid;
                     if (bannedBy == null) {
                        // When no issuer uuid was resolved, strings[20] is stored as the issuer
                        // instead.
                        bannedBy = strings[20];
                     }
                     destDb.insert(new Punishment(PunishmentType.BAN, normalizedUuid, ip, reason, bannedBy, bannedById, strings[21], null, created, expires, (byte) 0, false, ipBan, false, 0L, 27648, null));
                     if (ipBan) {
                        // Exactly one counter is incremented per inserted row, chosen by the same
                        // ipBan flag that went into the Punishment.
                        this.getIpBanCount().incrementAndGet();
                     } else {
                        this.getCounter().incrementAndGet();
                     }
                  }
                  // This runs after the insert decision, so history is recorded even for a player
                  // ban that was skipped as a duplicate. HistoryRecordTask.run is called directly
                  // on this thread.
                  if (name != null && normalizedUuid != null) {
                     WelsaRaPlugin plugin = this.getPlugin();
                     new HistoryRecordTask(plugin, name, normalizedUuid, strings[23]).run();
                  }
               } catch (Exception e) {
                  // Any exception in this row, including one from UUID parsing, readDate or
                  // insert, skips the rest of the row and continues with the next.
                  this.getDatabase().handleError(e);
               }
            }
         } catch (Throwable t) {
            error1 = t;
            throw t;
         } finally {
            AutoCloseableKt.closeFinally(rs, error1);
         }
      } catch (Throwable t) {
         error = t;
         throw t;
      } finally {
         AutoCloseableKt.closeFinally(ps, error);
      }
   }

   public LoadBansTask(@NotNull WelsaRaPlugin plugin) {
      // Registers with the parent using strings[24] and strings[25] and the parent's defaults for
      // the rest.
      super(plugin, strings[24], strings[25], 0, 0L, 24, null);
   }

   private static final void initStrings() {
      // Builds the strings table in the fixed order that the indexes in importData and the
      // constructor depend on.
      strings = new String[]{StringDecoder.decode("", -776054591), StringDecoder.decode("", 1522937448), StringDecoder.decode("", 743288642), StringDecoder.decode("", 990575970), StringDecoder.decode("", -1023315196), StringDecoder.decode("", 1014217729), StringDecoder.decode("", -448959831), StringDecoder.decode("", 196489207), StringDecoder.decode("", -1526637334), StringDecoder.decode("", -938236479), StringDecoder.decode("", -1456651994), StringDecoder.decode("", -1588300943), StringDecoder.decode("", 675764456), StringDecoder.decode("", -1469045011), StringDecoder.decode("", -116782956), StringDecoder.decode("", -1970552876), StringDecoder.decode("", 998128757), StringDecoder.decode("", -1976836626), StringDecoder.decode("", 450422909), StringDecoder.decode("", -1831547316), StringDecoder.decode("", -1062095286), StringDecoder.decode("", 1338925061), StringDecoder.decode("", 1019368055), StringDecoder.decode("", -723717909), StringDecoder.decode("", 1016900837), StringDecoder.decode("", 696944440)};
   }
}
