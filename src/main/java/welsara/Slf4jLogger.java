package welsara;

import java.util.ResourceBundle;
import java.util.function.Supplier;
import java.util.logging.Filter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

@HostMarker(value = 2)
public class Slf4jLogger extends Logger {
    private final org.slf4j.Logger logger;

    protected Slf4jLogger(org.slf4j.Logger logger, String str) {
        super(str, null);
        this.logger = logger;
    }

    @Override
    public void addHandler(Handler handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void config(String str) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void entering(String str, String str2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void entering(String str, String str2, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void entering(String str, String str2, Object[] objArr) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void exiting(String str, String str2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void exiting(String str, String str2, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void fine(String str) {
        logger.trace(str);
    }

    @Override
    public void fine(Supplier<String> supplier) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void finer(String str) {
        logger.trace(str);
    }

    @Override
    public void finer(Supplier<String> supplier) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void finest(String str) {
    }

    @Override
    public void finest(Supplier<String> supplier) {
    }

    @Override
    public Filter getFilter() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setFilter(Filter filter) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Handler[] getHandlers() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Level getLevel() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setLevel(Level level) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getName() {
        return logger.getName();
    }

    @Override
    public Logger getParent() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setParent(Logger logger) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ResourceBundle getResourceBundle() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setResourceBundle(ResourceBundle resourceBundle) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getResourceBundleName() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean getUseParentHandlers() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setUseParentHandlers(boolean z) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void info(String str) {
        logger.info(str);
    }

    @Override
    public void info(Supplier<String> supplier) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isLoggable(Level level) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void log(LogRecord logRecord) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void log(Level level, String str) {
        String name = level.getName();
        int index = -1;
        switch (name.hashCode()) {
            case -1852393868:
                if (name.equals(levelNames[1])) {
                    index = 1;
                }
                break;
            case 1842428796:
                if (name.equals(levelNames[0])) {
                    index = 0;
                }
                break;
            default:
                break;
        }
        switch (index) {
            case 0:
                logWarn(str);
                break;
            case 1:
                severe(str);
                break;
            default:
                info(str);
                break;
        }
    }

    @Override
    public void log(Level level, Supplier<String> supplier) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void log(Level level, String str, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void log(Level level, String str, Object[] objArr) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void log(Level level, String str, Throwable th) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void log(Level level, Throwable th, Supplier<String> supplier) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void logp(Level level, String str, String str2, String str3) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void logp(Level level, String str, String str2, Supplier<String> supplier) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void logp(Level level, String str, String str2, String str3, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void logp(Level level, String str, String str2, String str3, Object[] objArr) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void logp(Level level, String str, String str2, String str3, Throwable th) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void logp(Level level, String str, String str2, Throwable th, Supplier<String> supplier) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void logrb(Level level, String str, String str2, ResourceBundle resourceBundle, String str3, Object[] objArr) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void logrb(Level level, String str, String str2, ResourceBundle resourceBundle, String str3, Throwable th) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void removeHandler(Handler handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void severe(String str) {
        logger.error(str);
    }

    @Override
    public void severe(Supplier<String> supplier) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void throwing(String str, String str2, Throwable th) {
        throw new UnsupportedOperationException();
    }

    public void logWarn(String str) {
        logger.warn(str);
    }

    @Override
    public void warning(String str) {
        logger.warn(str);
    }

    @Override
    public void warning(Supplier<String> supplier) {
        throw new UnsupportedOperationException();
    }

    private static String[] levelNames;

    private static final void initLevelNames() {
        levelNames = new String[]{StringDecoder.decode("", 1256143611), StringDecoder.decode("", -504286274)};
    }

    static {
        initLevelNames();
    }
}
