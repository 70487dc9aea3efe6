/*
 * Row callback that appends each string row it receives to a list supplied by the caller, and
 * returns Unit to satisfy the function interface.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

final class ListCollector extends Lambda implements SqlFunction {
    protected final ArrayList items;
    private static String[] strings;
    private static void initStrings() {
        strings = new String[]{StringDecoder.decode("", -1950610813)};
    }
    static { initStrings(); }
    ListCollector(ArrayList items) {
        super(1);
        this.items = items;
    }

    @Override
    public Object apply(Object row) {
        // A non-String row throws ClassCastException here; a null row passes the cast and is
        // rejected by the null check in addItem.
        this.addItem((String) row);
        return Unit.INSTANCE;
    }

    public final void addItem(@NotNull String row) {
        Intrinsics.checkNotNull(row, strings[0]);
        items.add(row);
    }
}
