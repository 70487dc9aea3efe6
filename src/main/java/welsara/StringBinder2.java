package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;
import lombok.SneakyThrows;

final class StringBinder2
        extends FunctionBase
        implements Function1 {
    protected final String text;
    @Override
    @SneakyThrows
    public Object invoke(Object o) {
        return this.bind((SqlStatement)o);
    }
    public final SqlStatement bind(@NotNull SqlStatement receiver) throws SQLException {
        receiver.setString(this.text);
        return receiver;
    }
    StringBinder2(String text) {
        super(1);
        this.text = text;
    }
}
