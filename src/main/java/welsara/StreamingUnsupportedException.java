/*
 * Archive exception signalling that the named stream cannot be used in streaming mode; the name is
 * kept and put into the message.
 */
package welsara;

import org.apache.commons.compress.archivers.ArchiveException;

public class StreamingUnsupportedException extends ArchiveException {
  private static final long SERIAL_VERSION = 1L;

  private final String streamName;

  public StreamingUnsupportedException(String streamName) {
    super("The " + streamName + " doesn't support streaming.");
    this.streamName = streamName;
  }
}
