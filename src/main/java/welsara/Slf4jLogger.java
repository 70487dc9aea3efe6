/*
 * Presents an SLF4J logger through the java.util.logging Logger API, so code written against that
 * API logs into SLF4J. Plain string messages are forwarded by level: fine and finer go to trace,
 * info to info, warning and logWarn to warn, severe to error, and finest is dropped. log(Level,
 * String) chooses among warn, error and info by the level's name. Apart from getName and the empty
 * finest overloads, the other overridden methods throw UnsupportedOperationException, so callers
 * must keep to the forwarding methods.
 */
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
    /**
     * Receives every forwarded message. This object keeps no level, handler or filter state of its
     * own.
     */
    private final org.slf4j.Logger logger;

    /**
     * Passes a null resource bundle name to the superclass. The name given here is not what
     * getName reports.
     */
    protected Slf4jLogger(org.slf4j.Logger logger, String name) {
        super(name, null);
        this.logger = logger;
    }

    @Override
    public void addHandler(Handler handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void config(String msg) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void entering(String sourceClass, String sourceMethod) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void entering(String sourceClass, String sourceMethod, Object param) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void entering(String sourceClass, String sourceMethod, Object[] params) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void exiting(String sourceClass, String sourceMethod) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void exiting(String sourceClass, String sourceMethod, Object param) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void fine(String msg) {
        // fine and finer both map to trace, so SLF4J output cannot tell them apart.
        logger.trace(msg);
    }

    @Override
    public void fine(Supplier<String> supplier) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void finer(String msg) {
        logger.trace(msg);
    }

    @Override
    public void finer(Supplier<String> supplier) {
        throw new UnsupportedOperationException();
    }

    /**
     * Messages at this level are discarded rather than forwarded.
     */
    @Override
    public void finest(String msg) {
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

    /**
     * Reports the SLF4J logger's name instead of the name passed to the constructor.
     */
    @Override
    public String getName() {
        return logger.getName();
    }

    @Override
    public Logger getParent() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setParent(Logger parent) {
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
    public void setUseParentHandlers(boolean useParentHandlers) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void info(String msg) {
        logger.info(msg);
    }

    @Override
    public void info(Supplier<String> supplier) {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws, so a caller that checks isLoggable before logging fails here rather than getting an
     * answer about the level.
     */
    @Override
    public boolean isLoggable(Level level) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void log(LogRecord logRecord) {
        throw new UnsupportedOperationException();
    }

    /**
     * A null level throws NullPointerException at getName. A level whose name matches neither
     * table entry, custom levels included, is logged at info.
     */
    @Override
    public void log(Level level, String msg) {
        String name = level.getName();
        int index = -1;
        // The hash code only narrows the candidates, and equals then confirms the match, because
        // distinct strings can share a hash. Each case compares against one table entry.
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
        // Index 0 goes to warn, index 1 goes to error through severe, and the default -1 goes to
        // info.
        switch (index) {
            case 0:
                logWarn(msg);
                break;
            case 1:
                severe(msg);
                break;
            default:
                info(msg);
                break;
        }
    }

    @Override
    public void log(Level level, Supplier<String> supplier) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void log(Level level, String msg, Object param) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void log(Level level, String msg, Object[] params) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void log(Level level, String msg, Throwable thrown) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void log(Level level, Throwable thrown, Supplier<String> supplier) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void logp(Level level, String sourceClass, String sourceMethod, String msg) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void logp(Level level, String sourceClass, String sourceMethod, Supplier<String> supplier) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void logp(Level level, String sourceClass, String sourceMethod, String msg, Object param) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void logp(Level level, String sourceClass, String sourceMethod, String msg, Object[] params) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void logp(Level level, String sourceClass, String sourceMethod, String msg, Throwable thrown) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void logp(Level level, String sourceClass, String sourceMethod, Throwable thrown, Supplier<String> supplier) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void logrb(Level level, String sourceClass, String sourceMethod, ResourceBundle resourceBundle, String msg, Object[] params) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void logrb(Level level, String sourceClass, String sourceMethod, ResourceBundle resourceBundle, String msg, Throwable thrown) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void removeHandler(Handler handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void severe(String msg) {
        logger.error(msg);
    }

    @Override
    public void severe(Supplier<String> supplier) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void throwing(String sourceClass, String sourceMethod, Throwable thrown) {
        throw new UnsupportedOperationException();
    }

    /**
     * Forwards the same way as warning, under its own name, for use by the level switch.
     */
    public void logWarn(String msg) {
        logger.warn(msg);
    }

    @Override
    public void warning(String msg) {
        logger.warn(msg);
    }

    @Override
    public void warning(Supplier<String> supplier) {
        throw new UnsupportedOperationException();
    }

    private static String[] levelNames;

    /**
     * Both level names are built once at class load, before any log call can read them.
     */
    private static final void initLevelNames() {
        levelNames = new String[]{StringDecoder.decode("", 1256143611), StringDecoder.decode("", -504286274)};
    }

    static {
        initLevelNames();
    }
}
