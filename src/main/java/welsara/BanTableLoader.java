package welsara;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jdk7.AutoCloseableKt;

public final class BanTableLoader extends Importer {

    @Override
    public void importData(@NotNull String str, @NotNull Connection sql, @NotNull DatabaseSession database, boolean z) {
        importTable(strings[0], PunishmentType.BAN, sql, database);
        importTable(strings[1], PunishmentType.MUTE, sql, database);
    }

    private final void importTable(String str, PunishmentType type, Connection sql, DatabaseSession database) {
        try {
            String tableQuery = strings[2] + str.toLowerCase(Locale.ENGLISH) + strings[3] + str + strings[4] + str.toLowerCase(Locale.ENGLISH) + strings[5] + strings[6] + str + strings[7] + str.toLowerCase(Locale.ENGLISH) + strings[8] + str + strings[9] + str.toLowerCase(Locale.ENGLISH) + '\'';

            // the first pass skips entries that already exist
            processRows(sql, strings[10] + tableQuery, str, database, type, true);
            processRows(sql, strings[11] + tableQuery, str, database, type, false);
        } catch (Exception e) {
            getDatabase().handleError(e);
        }
    }

    private final void processRows(Connection sql, String tableQuery, String str, DatabaseSession database, PunishmentType type, boolean z) throws IOException, SQLException {
        PreparedStatement prepareStatement = sql.prepareStatement(tableQuery);
        AutoCloseable use = prepareStatement;
        Throwable th = (Throwable) null;
        try {
            PreparedStatement preparedStatement = (PreparedStatement) prepareStatement;
            ResultSet executeQuery = prepareStatement.executeQuery();
            AutoCloseable use2 = executeQuery;
            Throwable th2 = (Throwable) null;
            try {
                ResultSet resultSet = (ResultSet) executeQuery;
                while (executeQuery.next()) {
                    String string = executeQuery.getString(strings[12]);
                    String nullContext = PlayerLookups.uuidResolver.addDashes(executeQuery.getString(strings[13]));
                    String string2 = executeQuery.getString(strings[14]);
                    String string3 = executeQuery.getString(strings[15]);
                    String string4 = executeQuery.getString(strings[16]);
                    Intrinsics.checkNotNull((Object) string4, strings[17]);
                    String lowerCase = string4.toLowerCase(Locale.ENGLISH);
                    String str2 = (String) null;
                    boolean z2 = StringsKt.contains((CharSequence) lowerCase, (CharSequence) (strings[19] + str), false);
                    if (NameValidator.parse(nullContext).getCode() == 2 && !z2) {
                        getLogger().warning(strings[20] + string4 + '!');
                        z2 = true;
                    }
                    if (z2) {
                        str2 = nullContext;
                        nullContext = resolveUuid(string);
                    }
                    if (!NameValidator.isUuid(nullContext)) {
                        getLogger().warning(strings[21] + nullContext + strings[22] + string4 + '!');
                        nullContext = resolveUuid(nullContext);
                    }
                    if (!NameValidator.isUuid(nullContext)) {
                        getLogger().warning(strings[23] + string4 + strings[24] + nullContext);
                        nullContext = (String) null;
                    }
                    long j = executeQuery.getLong(strings[25]);
                    long j2 = executeQuery.getLong(strings[26]);
                    if (j2 < 0) {
                        j2 = 0;
                    }
                    String name = getInstance().getConfig().getServerName();
                    String resolve = getDatabase().describe();
                    if (z && EntryLookup.findEntryByKey$default(database, nullContext, (String) null, (PunishmentType) null, false, false, 30, (Object) null) != null) {
                        getLogger().warning(strings[28] + str + strings[29] + nullContext);
                    } else {
                        Intrinsics.checkNotNull((Object) string3, strings[27]);
                        database.insert(new Punishment(type, nullContext, str2, (CharSequence) string3, resolveUuid(string2), string2, resolve, name, j, j2, (byte) 0, false, z2, z, 0L, 19456, null));
                        if (type == PunishmentType.BAN) {
                            getCounter().incrementAndGet();
                        }
                    }
                    if (nullContext != null) {
                        WelsaRaPlugin config = getPlugin();
                        Intrinsics.checkNotNull((Object) string, strings[30]);
                        new HistoryRecordTask(config, string, nullContext, str2).run();
                    }
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th3) {
                th2 = th3;
                throw th3;
            } finally {
                AutoCloseableKt.closeFinally(use2, th2);
            }
        } catch (Throwable th4) {
            th = th4;
            throw th4;
        } finally {
            AutoCloseableKt.closeFinally(use, th);
        }
    }

    public BanTableLoader(@NotNull WelsaRaPlugin configSource) {
        super(configSource, strings[31], null, 0, 0L, 28, null);
    }

    private static String[] strings;

    static {
        initStrings();
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -1483730622), StringDecoder.decode("", -600862418), StringDecoder.decode("", 1366676376), StringDecoder.decode("", -1852188264), StringDecoder.decode("", 959986589), StringDecoder.decode("", -660731001), StringDecoder.decode("", 1073455039), StringDecoder.decode("", -100297797), StringDecoder.decode("", 1549111615), StringDecoder.decode("", 1337071438), StringDecoder.decode("", -150018625), StringDecoder.decode("", 504830230), StringDecoder.decode("", -863399135), StringDecoder.decode("", 1803394840), StringDecoder.decode("", 1254403886), StringDecoder.decode("", 28922824), StringDecoder.decode("", 1206597142), StringDecoder.decode("", -476632163), StringDecoder.decode("", 525552207), StringDecoder.decode("", -408099396), StringDecoder.decode("", 1567892875), StringDecoder.decode("", -409521617), StringDecoder.decode("", -1703531515), StringDecoder.decode("", 1574821969), StringDecoder.decode("", -861570121), StringDecoder.decode("", 503294836), StringDecoder.decode("", 1735142294), StringDecoder.decode("", -1228957957), StringDecoder.decode("", -26562549), StringDecoder.decode("", -1045913503), StringDecoder.decode("", 1319634514), StringDecoder.decode("", -1626369405)};
    }
}
