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

    @Override
    public boolean accepts(@NotNull String str) {
        if (!super.accepts(str)) {
            String[] strArr = new String[]{strings[0], strings[1], strings[2]};
            Objects.requireNonNull(str, strings[3]);
            String lowerCase = str.toLowerCase(Locale.ENGLISH);
            boolean s = ArraysKt.contains((Object[]) strArr, (Object) lowerCase);
            if (!s) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void importData(@NotNull String str, @NotNull Connection sql, @NotNull DatabaseSession database, boolean z) throws IOException, SQLException {
        boolean contains = StringsKt.contains((CharSequence) str, '7', false);
        loadPunishments(strings[7], PunishmentType.BAN, sql, database, z, contains);
        loadPunishments(strings[8], PunishmentType.MUTE, sql, database, z, contains);
    }

    private final void loadPunishments(String str, PunishmentType type, Connection sql, DatabaseSession database, boolean z, boolean z2) throws IOException, SQLException {
        StringBuilder append = new StringBuilder().append(strings[9]).append(getTablePrefix()).append(strings[10]).append(str).append(strings[11]).append(getTablePrefix()).append(strings[12]).append(getTablePrefix()).append(strings[13]).append(str).append(strings[14]).append(getTablePrefix()).append(strings[15]);
        PreparedStatement prepareStatement = sql.prepareStatement(append.toString());
        AutoCloseable use = prepareStatement;
        Throwable th = (Throwable) null;
        try {
            PreparedStatement preparedStatement = (PreparedStatement) prepareStatement;
            if (prepareStatement.execute()) {
                Intrinsics.checkNotNull((Object) prepareStatement, strings[16]);
                ResultSet resultSet = prepareStatement.getResultSet();
                AutoCloseable use2 = resultSet;
                Throwable th2 = (Throwable) null;
                try {
                    ResultSet resultSet2 = (ResultSet) resultSet;
                    while (resultSet.next()) {
                        String string = resultSet.getString(strings[17]);
                        UUID uuid = UuidUtils.toUuid(resultSet.getBytes(strings[18]));
                        String string2 = resultSet.getString(strings[19]);
                        UUID uuid2 = UuidUtils.toUuid(resultSet.getBytes(strings[20]));
                        long j = resultSet.getLong(strings[21]) * 1000;
                        long j2 = resultSet.getLong(strings[22]) * 1000;
                        String uuid3 = uuid.toString();
                        String name = getName(uuid2);
                        Intrinsics.checkNotNull((Object) string2, strings[23]);
                        Punishment punishment = new Punishment(type, uuid3, null, (CharSequence) string2, uuid2.toString(), name, strings[24], null, j, j2, (byte) 0, false, false, false, 0L, 31744, null);
                        Object findEntryByKey$default = EntryLookup.findEntryByKey$default(database, uuid3, (String) null, (PunishmentType) null, false, false, 30, (Object) null);
                        if (findEntryByKey$default == null) {
                            database.insert(punishment);
                            if (type == PunishmentType.BAN) {
                                getCounter().incrementAndGet();
                            }
                        } else {
                            getLogger().warning(strings[25] + uuid3);
                        }
                        WelsaRaPlugin config = getPlugin();
                        Intrinsics.checkNotNull((Object) string, strings[26]);
                        new HistoryRecordTask(config, string, uuid3, strings[27]).run();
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
            if (z) {
                getLogger().info(strings[28]);
                Connection connection = sql;
                StringBuilder append2 = new StringBuilder().append(strings[29]).append(getTablePrefix()).append(strings[30]);
                PreparedStatement prepareStatement2 = connection.prepareStatement(append2.toString());
                AutoCloseable use3 = prepareStatement2;
                Throwable th4 = (Throwable) null;
                try {
                    PreparedStatement preparedStatement2 = (PreparedStatement) prepareStatement2;
                    if (prepareStatement2.execute()) {
                        Intrinsics.checkNotNull((Object) prepareStatement2, strings[31]);
                        ResultSet resultSet2 = prepareStatement2.getResultSet();
                        AutoCloseable use4 = resultSet2;
                        Throwable th5 = (Throwable) null;
                        try {
                            ResultSet resultSet3 = (ResultSet) resultSet2;
                            while (resultSet2.next()) {
                                String hostAddress;
                                if (z2) {
                                    hostAddress = InetAddress.getByAddress(resultSet2.getBytes(strings[32])).getHostAddress().toString();
                                } else {
                                    // IPv4 address packed into a long
                                    long ip = resultSet2.getLong(strings[33]);
                                    hostAddress = ((ip >> 24) & 255) + strings[34] + ((ip >> 16) & 255) + strings[35] + ((ip >> 8) & 255) + strings[36] + (ip & 255);
                                }
                                String str2 = hostAddress;
                                String string3 = resultSet2.getString(strings[37]);
                                UUID uuid4 = UuidUtils.toUuid(resultSet2.getBytes(strings[38]));
                                long j3 = resultSet2.getLong(strings[39]) * 1000;
                                long j4 = resultSet2.getLong(strings[40]) * 1000;
                                String name2 = getName(uuid4);
                                recordPunishment(database, new Punishment(type, null, str2, (CharSequence) string3, uuid4.toString(), name2, strings[41], null, j3, j4, (byte) 0, false, true, false, 0L, 27648, null), getCounter(), getIpBanCount());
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

    public IpBanTableLoader(@NotNull WelsaRaPlugin configSource) {
        super(configSource, strings[42], strings[43], 0, 0L, 24, null);
    }

    private static String[] strings;

    static {
        initStrings();
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 158110018), StringDecoder.decode("", 65628950), StringDecoder.decode("", 900558746), StringDecoder.decode("", -1542574917), StringDecoder.decode("", -432489732), StringDecoder.decode("", 1814822542), StringDecoder.decode("", 1367461554), StringDecoder.decode("", 418650130), StringDecoder.decode("", 1959692544), StringDecoder.decode("", -247512680), StringDecoder.decode("", 392281035), StringDecoder.decode("", 315466649), StringDecoder.decode("", -2064909554), StringDecoder.decode("", 880685488), StringDecoder.decode("", -1828266950), StringDecoder.decode("", 1366900220), StringDecoder.decode("", 1647730494), StringDecoder.decode("", -1118463434), StringDecoder.decode("", 417573326), StringDecoder.decode("", -796859630), StringDecoder.decode("", 254283394), StringDecoder.decode("", -1767722196), StringDecoder.decode("", 1941492574), StringDecoder.decode("", 1934662956), StringDecoder.decode("", 1766191378), StringDecoder.decode("", -778086852), StringDecoder.decode("", 2037220536), StringDecoder.decode("", 1899654337), StringDecoder.decode("", -1432789794), StringDecoder.decode("", -1280160468), StringDecoder.decode("", -721502955), StringDecoder.decode("", 1079229055), StringDecoder.decode("", 1729170508), StringDecoder.decode("", -1585468393), StringDecoder.decode("", -1672750026), StringDecoder.decode("", 1156485776), StringDecoder.decode("", 741905476), StringDecoder.decode("", -1544240053), StringDecoder.decode("", 1329917198), StringDecoder.decode("", 605592302), StringDecoder.decode("", -1385509321), StringDecoder.decode("", 1715319217), StringDecoder.decode("", 596214623), StringDecoder.decode("", 1264030942)};
    }
}
