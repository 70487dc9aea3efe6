/*
 * Thrown after a failure message has been sent, to end the command's work.
 */
package welsara;

public final class CommandAbortedException extends RuntimeException {
}
