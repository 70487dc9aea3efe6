/*
 * Hands out tape data from one block buffer that it refills from the stream. Before configure,
 * blocks are single 1 KiB records, so the first record can be read alone; configure then enlarges
 * the buffer and keeps that record at its start. read and skip move an offset through the buffer
 * and call readBlock when it reaches the end. bytesRead counts raw stream bytes, including headers
 * and packed lengths, not the bytes handed out.
 */
package welsara;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

// Reads a dump(8) tape in records of 1 KiB, grouped in blocks of `configure`d size.
// In a compressed dump every block after the first carries a 4-byte header
// (bit 0: compressed, bits 1-2: method, bits 4-31: stored length).
final class ByteStreamReader {
   private static final int RECORD_SIZE = 1024;

   private final InputStream in;
   private byte[] block = new byte[RECORD_SIZE];
   /**
    * -1 until the first block is read. readBlock reads that first block raw even in a compressed
    * dump.
    */
   private int blockIndex = -1;
   private int blockSize = RECORD_SIZE;
   private int offset = RECORD_SIZE;
   private boolean compressed;
   private long bytesRead;

   ByteStreamReader(InputStream in) {
      this.in = in;
   }

   long getBytesRead() {
      return this.bytesRead;
   }

   // Sets the records per block and the compression flag from the dump summary,
   // after the first record has been read, and reads the rest of the first block.
   void configure(int recordsPerBlock, boolean compressed) throws IOException {
      this.compressed = compressed;
      // The upper bound keeps RECORD_SIZE * recordsPerBlock within int range. With 10 records per
      // block, the block is 10240 bytes and 9216 more bytes are read here.
      if (recordsPerBlock < 1 || recordsPerBlock > Integer.MAX_VALUE / RECORD_SIZE) {
         throw new IOException("Invalid number of records per block: " + recordsPerBlock);
      }
      this.blockSize = RECORD_SIZE * recordsPerBlock;
      byte[] first = this.block;
      this.block = new byte[this.blockSize];
      System.arraycopy(first, 0, this.block, 0, RECORD_SIZE);
      this.readFully(this.block, RECORD_SIZE, this.blockSize - RECORD_SIZE);
      this.bytesRead += this.blockSize - RECORD_SIZE;
      // Index 0 and offset RECORD_SIZE mark the first record as already consumed, so the next read
      // returns the second record.
      this.blockIndex = 0;
      this.offset = RECORD_SIZE;
   }

   byte[] readRecord() throws IOException {
      byte[] record = new byte[RECORD_SIZE];
      if (this.read(record, 0, RECORD_SIZE) == -1) {
         throw new EOFException();
      }
      return record;
   }

   // Reads len bytes (a multiple of the record size); -1 if the tape ends first.
   int read(byte[] dest, int off, int len) throws IOException {
      checkRecordMultiple(len);
      int done = 0;
      while (done < len) {
         if (this.offset == this.blockSize) {
            try {
               this.readBlock(true);
            } catch (EOFException e) {
               return -1;
            }
         }
         // A read may span blocks. Asking for 2048 bytes at offset 9216 of a 10240-byte block
         // copies 1024 bytes, refills the buffer and copies 1024 more. On -1, dest keeps whatever
         // was copied before the tape ended.
         int n = Math.min(len - done, this.blockSize - this.offset);
         System.arraycopy(this.block, this.offset, dest, off, n);
         this.offset += n;
         done += n;
         off += n;
      }
      return done;
   }

   // Skips len bytes (a multiple of the record size); -1 if the tape ends first.
   long skip(long len) throws IOException {
      checkRecordMultiple(len);
      long done = 0L;
      while (done < len) {
         if (this.offset == this.blockSize) {
            try {
               // a block that is skipped as a whole need not be decompressed
               this.readBlock(len - done < this.blockSize);
            } catch (EOFException e) {
               return -1L;
            }
         }
         int n = (int) Math.min(len - done, (long) (this.blockSize - this.offset));
         this.offset += n;
         done += n;
      }
      return done;
   }

   void close() throws IOException {
      this.in.close();
   }

   private void readBlock(boolean decompress) throws IOException {
      if (!this.compressed || this.blockIndex == -1) {
         this.readFully(this.block, 0, this.blockSize);
         this.bytesRead += this.blockSize;
      } else {
         this.readFully(this.block, 0, 4);
         this.bytesRead += 4;
         int header = ByteArrayReader.readInt(this.block, 0);
         if ((header & 1) == 0) {
            this.readFully(this.block, 0, this.blockSize);
            this.bytesRead += this.blockSize;
         } else {
            int method = header >> 1 & 3;
            // For example, take header 0x1231: bit 0 is set, so the block is packed; method
            // (0x1231 >> 1) & 3 is 0, which is inflated with zlib; and the stored length 0x1231 >>
            // 4 is 291 bytes.
            int length = header >> 4 & 0x0FFFFFFF;
            byte[] packed = this.in.readNBytes(length);
            if (packed.length < length) {
               throw new EOFException();
            }
            this.bytesRead += length;
            if (!decompress) {
               // A skipped packed block is zeroed instead of inflated, so its method is never
               // checked and raises no error.
               Arrays.fill(this.block, (byte) 0);
            } else if (method == 0) {
               this.inflate(packed);
            } else if (method == 1) {
               throw new UnsupportedCompressionException("BZLIB2");
            } else if (method == 2) {
               throw new UnsupportedCompressionException("LZO");
            } else {
               throw new UnsupportedCompressionException();
            }
         }
      }
      this.blockIndex++;
      this.offset = 0;
   }

   private void inflate(byte[] packed) throws IOException {
      Inflater inflater = new Inflater();
      try {
         inflater.setInput(packed);
         // Each packed block must inflate to exactly blockSize bytes; fewer bytes count as a
         // truncated tape. The Inflater is ended in every case to free its native memory.
         if (inflater.inflate(this.block) != this.blockSize) {
            throw new EOFException();
         }
      } catch (DataFormatException e) {
         throw new DumpArchiveException("Bad zlib data in dump block", e);
      } finally {
         inflater.end();
      }
   }

   private void readFully(byte[] dest, int off, int len) throws IOException {
      // readNBytes blocks until len bytes arrive or the stream ends, so a short count here always
      // means the end of the stream.
      if (this.in.readNBytes(dest, off, len) < len) {
         throw new EOFException();
      }
   }

   private static void checkRecordMultiple(long len) {
      if (len % RECORD_SIZE != 0) {
         throw new IllegalArgumentException("All reads must be multiple of record size (" + RECORD_SIZE + " bytes).");
      }
   }
}
