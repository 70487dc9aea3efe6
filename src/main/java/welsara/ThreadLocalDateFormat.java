/*
 * Gives each thread its own SimpleDateFormat, built on that thread's first get with a pattern and
 * time zone from a table filled at class load, because one SimpleDateFormat must not be used by
 * several threads at once.
 */
package welsara;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class ThreadLocalDateFormat extends ThreadLocal {
    protected SimpleDateFormat createFormat() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formats[0]);
        // An unknown zone ID makes TimeZone.getTimeZone fall back to GMT rather than throw.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(formats[1]));
        return simpleDateFormat;
    }

    public Object initialValue() {
        return createFormat();
    }

    ThreadLocalDateFormat() {
    }

    private static String[] formats;

    private static final void initFormats() {
        formats = new String[]{StringDecoder.decode("", 1479528468), StringDecoder.decode("", -1871211213)};
    }

    static {
        initFormats();
    }
}
