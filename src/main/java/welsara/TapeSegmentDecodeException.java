/*
 * Dump archive error with a fixed message, for a tape segment that fails to decode.
 */
package welsara;

public class TapeSegmentDecodeException extends DumpArchiveException {
    private static final long serialVersionUID3 = 1;

    public TapeSegmentDecodeException() {
        super("there was an error decoding a tape segment");
    }
}
