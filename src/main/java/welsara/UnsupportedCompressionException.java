/*
 * Dump archive error for an unsupported compression algorithm, optionally naming that algorithm in
 * the message.
 */
package welsara;

public class UnsupportedCompressionException extends DumpArchiveException {
    private static final long serialVersionUID2 = 1;

    public UnsupportedCompressionException() {
        super("this file uses an unsupported compression algorithm.");
    }

    public UnsupportedCompressionException(String name) {
        // The name is concatenated as given, so a null name prints as "null".
        super("this file uses an unsupported compression algorithm: " + name + ".");
    }
}
