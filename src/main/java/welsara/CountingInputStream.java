/*
 * Base input stream that keeps a running count of bytes read: subclasses supply the bulk read and
 * report each result through countBytes or addBytesRead, and the single-byte read goes through
 * that same bulk read.
 */
package welsara;

import java.io.IOException;
import java.io.InputStream;

abstract class CountingInputStream extends InputStream {

   private final byte[] SINGLE_BYTE = new byte[1];
   private long bytesRead = 0L;
   private static final int MAX_BYTE = 255;


   public CountingInputStream() {}

   @Override
   public int read() throws IOException {
      // Masking with 255 turns a signed byte such as -1 into 255, which keeps data bytes apart
      // from the -1 end marker.
      return this.read(this.SINGLE_BYTE, 0, 1) == -1?-1:this.SINGLE_BYTE[0] & 255;
   }

   protected void countBytes(int read) {
      this.addBytesRead((long)read);
   }

   protected void addBytesRead(long read) {
      // A -1 end-of-stream result is skipped so that it never lowers the count.
      if(read != -1L) {
         this.bytesRead += read;
      }

   }

   protected void subtractBytesRead(long toSubtract) {
      this.bytesRead -= toSubtract;
   }

   public long getBytesRead() {
      return this.bytesRead;
   }
}
