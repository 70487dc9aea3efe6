package welsara;

public class StreamingUnsupportedException extends StorageException {
  private static final long SERIAL_VERSION = 1L;

  private final String streamName;

  public StreamingUnsupportedException(String streamName) {
    super("The " + streamName + " doesn't support streaming.");
    this.streamName = streamName;
  }
}
