/*
 * Imports bans and mutes from a source database whose table names carry getTablePrefix() and whose
 * player and operator ids are stored as bytes for UuidUtils.toUuid. importData chooses how
 * addresses are read, based on whether the type contains '7', then calls loadPunishments for the
 * ban table and then the mute table. loadPunishments first reads player rows, inserting each one
 * unless an entry already exists for that UUID, and records history for it. When importIpBans is
 * set, it then reads address rows and passes each one to recordPunishment. All stored times are
 * source values multiplied by 1000, and every statement and result set is closed through nested
 * closeFinally blocks.
 */
package welsara;

import java.io.IOException;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;
import kotlin.jdk7.AutoCloseableKt;

public final class IpBanTableLoader extends Importer {

    /**
     * Accepts a type when the superclass does, or when its Locale.ENGLISH lowercase form equals
     * one of three listed names. A null type throws NullPointerException from requireNonNull.
     */
    @Override
    public boolean accepts(@NotNull String type) {
        if (!super.accepts(type)) {
            String[] names = new String[]{strings[0], strings[1], strings[2]};
            Objects.requireNonNull(type, strings[3]);
            String lowerCase = type.toLowerCase(Locale.ENGLISH);
            boolean listed = ArraysKt.contains((Object[]) names, (Object) lowerCase);
            if (!listed) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void importData(@NotNull String type, @NotNull Connection source, @NotNull DatabaseSession database, boolean importIpBans) throws IOException, SQLException {
        // A type containing '7' reads addresses as raw bytes; any other type reads them as a
        // packed long.
        boolean binaryAddresses = StringsKt.contains((CharSequence) type, '7', false);
        loadPunishments(strings[7], PunishmentType.BAN, source, database, importIpBans, binaryAddresses);
        loadPunishments(strings[8], PunishmentType.MUTE, source, database, importIpBans, binaryAddresses);
    }

    private final void loadPunishments(String table, PunishmentType type, Connection source, DatabaseSession database, boolean importIpBans, boolean binaryAddresses) throws IOException, SQLException {
        // The table prefix is inserted four times and the table name twice, so both depend on
        // configuration as well as on the strings array.
        StringBuilder append = new StringBuilder().append(strings[9]).append(getTablePrefix()).append(strings[10]).append(table).append(strings[11]).append(getTablePrefix()).append(strings[12]).append(getTablePrefix()).append(strings[13]).append(table).append(strings[14]).append(getTablePrefix()).append(strings[15]);
        PreparedStatement statement = source.prepareStatement(append.toString());
        AutoCloseable use = statement;
        Throwable th = (Throwable) null;
        try {
            PreparedStatement preparedStatement = (PreparedStatement) statement;
            // execute() returns false when the first result is not a result set. In that case
            // player rows are skipped, but the address import below still runs.
            if (statement.execute()) {
                Intrinsics.checkNotNull((Object) statement, strings[16]);
                ResultSet resultSet = statement.getResultSet();
                AutoCloseable use2 = resultSet;
                Throwable th2 = (Throwable) null;
                try {
                    ResultSet resultSet2 = (ResultSet) resultSet;
                    while (resultSet.next()) {
                        String playerName = resultSet.getString(strings[17]);
                        UUID uuid = UuidUtils.toUuid(resultSet.getBytes(strings[18]));
                        String reason = resultSet.getString(strings[19]);
                        UUID operatorUuid = UuidUtils.toUuid(resultSet.getBytes(strings[20]));
                        // Source times are scaled by 1000; for example 90 becomes 90000, and 0
                        // stays 0.
                        long start = resultSet.getLong(strings[21]) * 1000;
                        long end = resultSet.getLong(strings[22]) * 1000;
                        String uuidText = uuid.toString();
                        String operatorName = getName(operatorUuid);
                        Intrinsics.checkNotNull((Object) reason, strings[23]);
                        // The Punishment is created before the duplicate check. It has no address,
                        // uses strings[24] as the server scope and a null server name, and is not
                        // marked as an address ban.
                        Punishment punishment = new Punishment(type, uuidText, null, (CharSequence) reason, operatorUuid.toString(), operatorName, strings[24], null, start, end, (byte) 0, false, false, false, 0L, 31744, null);
                        // An existing entry for this UUID means the row is only logged, and the
                        // counter is untouched.
                        Object findEntryByKey$default = EntryLookup.findEntryByKey$default(database, uuidText, (String) null, (PunishmentType) null, false, false, 30, (Object) null);
                        if (findEntryByKey$default == null) {
                            database.insert(punishment);
                            if (type == PunishmentType.BAN) {
                                getCounter().incrementAndGet();
                            }
                        } else {
                            getLogger().warning(strings[25] + uuidText);
                        }
                        // History is recorded for every row, including skipped duplicates, with
                        // strings[27] as the address argument. A null player name throws here.
                        WelsaRaPlugin plugin = getPlugin();
                        Intrinsics.checkNotNull((Object) playerName, strings[26]);
                        new HistoryRecordTask(plugin, playerName, uuidText, strings[27]).run();
                    }
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable th3) {
                    th2 = th3;
                    throw th3;
                } finally {
                    AutoCloseableKt.closeFinally(use2, th2);
                }
            }
            Unit unit2 = Unit.INSTANCE;
            // This block is inside loadPunishments, so it runs on both the ban call and the mute
            // call, each time with that call's type. The address query text does not use table.
            if (importIpBans) {
                getLogger().info(strings[28]);
                Connection connection = source;
                StringBuilder append2 = new StringBuilder().append(strings[29]).append(getTablePrefix()).append(strings[30]);
                PreparedStatement ipStatement = connection.prepareStatement(append2.toString());
                AutoCloseable use3 = ipStatement;
                Throwable th4 = (Throwable) null;
                try {
                    PreparedStatement preparedStatement2 = (PreparedStatement) ipStatement;
                    if (ipStatement.execute()) {
                        Intrinsics.checkNotNull((Object) ipStatement, strings[31]);
                        ResultSet resultSet2 = ipStatement.getResultSet();
                        AutoCloseable use4 = resultSet2;
                        Throwable th5 = (Throwable) null;
                        try {
                            ResultSet resultSet3 = (ResultSet) resultSet2;
                            while (resultSet2.next()) {
                                String hostAddress;
                                if (binaryAddresses) {
                                    // getByAddress takes 4 or 16 bytes and throws
                                    // UnknownHostException for any other length, which ends the
                                    // import.
                                    hostAddress = InetAddress.getByAddress(resultSet2.getBytes(strings[32])).getHostAddress().toString();
                                } else {
                                    // IPv4 address packed into a long
                                    long ip = resultSet2.getLong(strings[33]);
                                    // Only the low 32 bits are used. For example, ip 16909060
                                    // gives the parts 1, 2, 3 and 4, joined by strings[34] to
                                    // strings[36].
                                    hostAddress = ((ip >> 24) & 255) + strings[34] + ((ip >> 16) & 255) + strings[35] + ((ip >> 8) & 255) + strings[36] + (ip & 255);
                                }
                                String address = hostAddress;
                                String ipReason = resultSet2.getString(strings[37]);
                                UUID ipOperatorUuid = UuidUtils.toUuid(resultSet2.getBytes(strings[38]));
                                long ipStart = resultSet2.getLong(strings[39]) * 1000;
                                long ipEnd = resultSet2.getLong(strings[40]) * 1000;
                                String ipOperatorName = getName(ipOperatorUuid);
                                // Each address Punishment has a null UUID and the address-ban flag
                                // set. recordPunishment receives both the general counter and the
                                // address-ban counter.
                                recordPunishment(database, new Punishment(type, null, address, (CharSequence) ipReason, ipOperatorUuid.toString(), ipOperatorName, strings[41], null, ipStart, ipEnd, (byte) 0, false, true, false, 0L, 27648, null), getCounter(), getIpBanCount());
                            }
                            Unit unit3 = Unit.INSTANCE;
                        } catch (Throwable th6) {
                            th5 = th6;
                            throw th6;
                        } finally {
                            AutoCloseableKt.closeFinally(use4, th5);
                        }
                    }
                    Unit unit4 = Unit.INSTANCE;
                } catch (Throwable th7) {
                    th4 = th7;
                    throw th7;
                } finally {
                    AutoCloseableKt.closeFinally(use3, th4);
                }
            }
        } catch (Throwable th8) {
            th = th8;
            throw th8;
        } finally {
            AutoCloseableKt.closeFinally(use, th);
        }
    }

    /**
     * The importer is registered with strings[42] and strings[43]; the remaining superclass
     * arguments take their defaults.
     */
    public IpBanTableLoader(@NotNull WelsaRaPlugin configSource) {
        super(configSource, strings[42], strings[43], 0, 0L, 24, null);
    }

    /**
     * Filled once by initStrings during class loading; each index is used at exactly one place
     * above.
     */
    private static String[] strings;

    static {
        initStrings();
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 158110018), StringDecoder.decode("", 65628950), StringDecoder.decode("", 900558746), StringDecoder.decode("", -1542574917), StringDecoder.decode("", -432489732), StringDecoder.decode("", 1814822542), StringDecoder.decode("", 1367461554), StringDecoder.decode("", 418650130), StringDecoder.decode("", 1959692544), StringDecoder.decode("", -247512680), StringDecoder.decode("", 392281035), StringDecoder.decode("", 315466649), StringDecoder.decode("", -2064909554), StringDecoder.decode("", 880685488), StringDecoder.decode("", -1828266950), StringDecoder.decode("", 1366900220), StringDecoder.decode("", 1647730494), StringDecoder.decode("", -1118463434), StringDecoder.decode("", 417573326), StringDecoder.decode("", -796859630), StringDecoder.decode("", 254283394), StringDecoder.decode("", -1767722196), StringDecoder.decode("", 1941492574), StringDecoder.decode("", 1934662956), StringDecoder.decode("", 1766191378), StringDecoder.decode("", -778086852), StringDecoder.decode("", 2037220536), StringDecoder.decode("", 1899654337), StringDecoder.decode("", -1432789794), StringDecoder.decode("", -1280160468), StringDecoder.decode("", -721502955), StringDecoder.decode("", 1079229055), StringDecoder.decode("", 1729170508), StringDecoder.decode("", -1585468393), StringDecoder.decode("", -1672750026), StringDecoder.decode("", 1156485776), StringDecoder.decode("", 741905476), StringDecoder.decode("", -1544240053), StringDecoder.decode("", 1329917198), StringDecoder.decode("", 605592302), StringDecoder.decode("", -1385509321), StringDecoder.decode("", 1715319217), StringDecoder.decode("", 596214623), StringDecoder.decode("", 1264030942)};
    }
}
