/*
 * Holds constant true and false flags plus one INSTANCE created at class load.
 */
package welsara;

final class Flags {
    protected static final boolean FALSE_FLAG;
    protected static final boolean TRUE_FLAG = true;
    protected static final Flags INSTANCE;

    private Flags() {
    }

    static {
        FALSE_FLAG = false;
        INSTANCE = new Flags();
    }
}
