/*
 * Builds SqlDialect values, always with punishmentType as the first part. When
 * DatabaseMigrator.LOCK.isMySql accepts punishmentType, the second part depends on whether reason
 * is blank. Otherwise three fixed strings from the table fill the remaining parts.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import kotlin.text.StringsKt;

final class SqlDialectFactory {

    @NotNull public final SqlDialect buildMessage(@NotNull String punishmentType, @NotNull final String reason) {
        if(DatabaseMigrator.LOCK.isMySql(punishmentType)) {
                // A blank reason, meaning empty or whitespace only, selects strings[0]. Any other
                // reason is appended after strings[1].
                return new SqlDialect(punishmentType,
                        ( StringsKt.isBlank(reason) ? ( SqlDialectFactory.strings[0] ) : ( SqlDialectFactory.strings[1] + reason ) ),
                        SqlDialectFactory.strings[2], SqlDialectFactory.strings[3]);
        }
        return new SqlDialect(punishmentType, SqlDialectFactory.strings[4], SqlDialectFactory.strings[5], SqlDialectFactory.strings[6]);
    } private SqlDialectFactory() { }

    /**
     * Public constructor that takes the marker; the no-argument constructor stays private.
     */
    public SqlDialectFactory(DefaultConstructorMarker marker) { this(); }

    private static String[] strings;
    static { final int l= 7; strings= new String[l]; strings[0]= StringDecoder.decode("", -1179593854); strings[1]= StringDecoder.decode("", -770095609); strings[2]= StringDecoder.decode("", -1997218113); strings[3]= StringDecoder.decode("", -368598225); strings[4]= StringDecoder.decode("", 1373587999); strings[5]= StringDecoder.decode("", 1239065365); strings[6]= StringDecoder.decode("", 1015126461); }
}
