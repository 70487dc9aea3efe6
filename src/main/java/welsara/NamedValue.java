/*
 * Holds a single string that callers read through getValue.
 */
package welsara;

final class NamedValue {
    private String value;

    public final String getValue() {
        return value;
    }
}
