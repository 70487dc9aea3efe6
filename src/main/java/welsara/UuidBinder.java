/*
 * Binds the captured uuid through setString and returns the same statement, so binders can be
 * applied one after another; apply first casts its untyped input to SqlStatement.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class UuidBinder
        extends Lambda
        implements SqlFunction {
    protected final String uuid;
    @Override
    public Object apply(Object o) throws SQLException {
        return this.bind((SqlStatement)o);
    }
    public final SqlStatement bind(@NotNull SqlStatement receiver) throws SQLException {
        receiver.setString(this.uuid);
        return receiver;
    }
    UuidBinder(String uuid) {
        super(1);
        this.uuid = uuid;
    }
}
