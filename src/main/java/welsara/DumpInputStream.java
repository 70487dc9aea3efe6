/*
 * Reads a dump archive as a stream of entry bytes. The constructor checks the first record, builds
 * a summary that configures the raw reader, then needs a first-segment header and then a
 * second-segment header, skipping each one's data records. After setup, read copies entry data
 * through a 1024-byte buffer, refilling it from the raw stream or zero-filling sparse records, and
 * reads a fresh entry header once 512 records have been counted. The node map starts with a root
 * entry named "." under key 2.
 */
package welsara;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;
import org.apache.commons.compress.archivers.ArchiveException;
import org.apache.commons.compress.archivers.dump.UnrecognizedFormatException;

public class DumpInputStream
    extends CountingInputStream {

  private long entrySize;
  private long entryOffset;

  private final byte[] buffer = new byte[1024];
  private int bufferPos;

  private int blockIndex;

  protected final String encodingName;
  private final Decoder encoding;

  private DumpArchiveSummary summary;
  private EntryRecord active;

  private final Map nodes;
  private final Map pending;

  private Queue queue;
  private boolean closed;
  private boolean finished;

  protected ByteStreamReader rawStream;

  private byte[] blockBuffer;

  public DumpInputStream(InputStream inputStream)
      throws ArchiveException {

    this(inputStream, null);
  }

  public DumpInputStream(InputStream inputStream, String encodingName)
      throws ArchiveException {

    this.nodes = new HashMap();
    this.pending = new HashMap();

    this.rawStream = new ByteStreamReader(inputStream);
    this.finished = false;

    this.encodingName = encodingName;
    this.encoding = DecoderFactory.forName(encodingName);

    try {
      final byte[] header = this.rawStream.readRecord();
      // UnrecognizedFormatException is an IOException in Commons Compress, so the catch below
      // rethrows it as an ArchiveException.
      if (!ByteArrayReader.isValid(header)) {
        throw new UnrecognizedFormatException();
      }

      this.summary = new DumpArchiveSummary(header, this.encoding);
      // The raw reader must get the records-per-block count and the compression flag before it
      // reads any more records.
      this.rawStream.configure(summary.getNTRec(), summary.isCompressed());

      this.blockBuffer = new byte[4096];

      // The order matters, because each step throws unless its header type matches the expected
      // segment.
      this.readFirstHeader();
      this.readSecondHeader();
    } catch (IOException e) {
      throw new ArchiveException(e.getMessage(), e);
    }

    final DumpNode root =
        new DumpNode(2, 2, 4, ".");
    nodes.put(2, root);

    queue = new PriorityQueue(10, new NullSafeKeyComparator(this));
  }

  @Override
  public long getBytesRead() {
    return rawStream.getBytesRead();
  }

  private final void readFirstHeader()
      throws IOException {
    byte[] header = rawStream.readRecord();
    if (!ByteArrayReader.isValid(header)) {
      throw new TapeSegmentDecodeException();
    }

    this.active = EntryRecord.fromBytes(header);
    if (DumpType.FIRST_SEGMENT != this.active.getHeaderType()) {
      throw new TapeSegmentDecodeException();
    }

    // Skips the data records that follow the header: a count of 3 skips 3 × 1024 = 3072 bytes.
    if (this.rawStream.skip(
        1024L * this.active.getHeaderCount())
        == -1L) {
      throw new EOFException();
    }

    // Starting the counter at the header count makes those skipped records count toward the 512
    // limit in read.
    this.blockIndex = this.active.getHeaderCount();
  }

  private final void readSecondHeader()
      throws IOException {
    byte[] header = rawStream.readRecord();
    if (!ByteArrayReader.isValid(header)) {
      throw new TapeSegmentDecodeException();
    }

    this.active = EntryRecord.fromBytes(header);
    if (DumpType.SECOND_SEGMENT
        != this.active.getHeaderType()) {
      throw new TapeSegmentDecodeException();
    }

    if (this.rawStream.skip(
        1024L * this.active.getHeaderCount())
        == -1L) {
      throw new EOFException();
    }

    this.blockIndex = this.active.getHeaderCount();
  }

  @Override
  public int read(byte[] dest, int off, int rest)
      throws IOException {

    // A zero-length request returns 0 before any end-of-entry or closed check.
    if (rest == 0) {
      return 0;
    }

    int copied = 0;
    if (this.finished
        || this.closed
        || this.entryOffset >= this.entrySize) {
      return -1;
    }

    if (this.active == null) {
      throw new IllegalStateException("No current dump entry");
    }

    // The request is cut to what remains of the entry: with size 5000, offset 4500 and 1024
    // requested, only 500 are read.
    if (rest + this.entryOffset > this.entrySize) {
      rest = (int) (this.entrySize - this.entryOffset);
    }

    while (rest > 0) {
      int buffRead;
      // The copy is capped at the unread part of the buffer: at position 1000 with 100 wanted, 24
      // bytes are copied and the loop refills for the other 76.
      if (rest > this.buffer.length - this.bufferPos) {
        buffRead = this.buffer.length - this.bufferPos;
      } else {
        buffRead = rest;
      }

      if (this.bufferPos + buffRead <= this.buffer.length) {
        System.arraycopy(
            this.buffer, this.bufferPos, dest, off, buffRead);

        copied += buffRead;
        this.bufferPos += buffRead;
        rest -= buffRead;
        off += buffRead;
      }

      if (rest > 0) {
        // every 512 blocks a new entry header follows
        if (this.blockIndex >= 512) {
          byte[] header = this.rawStream.readRecord();
          if (!ByteArrayReader.isValid(header)) {
            throw new TapeSegmentDecodeException();
          }

          this.active = EntryRecord.fromBytes(header);
          // A new header restarts the record count, so the next 512 records are judged against
          // this header's sparse map.
          this.blockIndex = 0;
        }

        // The sparse check uses the current index and then increments it; a sparse record yields
        // 1024 zero bytes and reads nothing from the raw stream.
        if (!this.active.isSparseRecord(this.blockIndex++)) {
          // A short read of a full record ends the entry with EOFException, not a partial result.
          if (this.rawStream.read(this.buffer, 0, this.buffer.length)
              != this.buffer.length) {
            throw new EOFException();
          }
        } else {
          Arrays.fill(this.buffer, (byte) 0);
        }

        this.bufferPos = 0;
      }
    }

    // Only bytes actually copied advance the entry offset, which the check at the top compares
    // against the entry size.
    this.entryOffset += copied;
    return copied;
  }

  @Override
  public void close()
      throws IOException {
    // Repeated close calls do nothing more, and any read after close returns -1.
    if (!this.closed) {
      this.closed = true;
      this.rawStream.close();
    }
  }
}
