/*
 * Holds the working state of one zip-style entry: an EntryBuffer, a CRC32 checksum, counters for
 * bytes read and written, an input stream, and finished and closed flags. Other code reaches the
 * fields only through static accessors that take the state as an argument. The two setters return
 * the value they stored, so an update can be used inside a larger expression.
 */
package welsara;

import java.io.InputStream;
import java.util.zip.CRC32;

final class ZipEntryState {
   private final EntryBuffer entry;
   private boolean finished;
   private boolean closed;
   private long bytesRead;
   private long bytesWritten;
   private final CRC32 crc;
   private InputStream stream;

   static final EntryBuffer getEntry(ZipEntryState state) {
      return state.entry;
   }

   static final boolean isFinished(ZipEntryState state) {
      return state.finished;
   }

   static final InputStream getStream(ZipEntryState state) {
      return state.stream;
   }

   static final CRC32 getCrc(ZipEntryState state) {
      return state.crc;
   }

   static final long getBytesRead(ZipEntryState state) {
      return state.bytesRead;
   }

   static final long getBytesWritten(ZipEntryState state) {
      return state.bytesWritten;
   }

   static final long setBytesWritten(ZipEntryState state, long bytesWritten) {
      state.bytesWritten = bytesWritten;
      return bytesWritten;
   }

   static final long setBytesRead(ZipEntryState state, long bytesRead) {
      state.bytesRead = bytesRead;
      return bytesRead;
   }

   static final boolean isClosed(ZipEntryState state) {
      return state.closed;
   }

   /**
    * Only the buffer and checksum are created here. The stream starts null, both counters start at
    * zero, and both flags start false.
    */
   private ZipEntryState() {
      this.entry = new EntryBuffer();
      this.crc = new CRC32();
   }
}
