/*
 * An unchecked exception type that adds no fields or constructors.
 */
package welsara;

public class RuntimeFailure extends RuntimeException {
}
