/*
 * Reads and writes the ZIP64 extended information extra field with header id 1: 8-byte compressed
 * and uncompressed sizes, an 8-byte offset and a 4-byte disk start, each present only when
 * non-null. Both the local and the central directory forms put these in that fixed order, with the
 * sizes written first by writeSizes.
 */
package welsara;

import java.util.zip.ZipException;

class Zip64ExtraField implements ZipExtraField {

   protected static final ZipShort ONE = new ZipShort(1);
   private byte[] rawData;
   private ZipEightByteInteger compressedSize;
   private ZipEightByteInteger uncompressedSize;
   private ZipEightByteInteger relativeOffset;
   private ZipLong diskStart;
   private static final byte[] EMPTY_BYTES = new byte[0];
   private static final String SIZE_ERROR = "Zip64 extended information must contain both size values in the local file header.";


   public Zip64ExtraField() {}

   @Override
   public ZipShort getHeaderId() {
      return ONE;
   }

   @Override
   public ZipShort getLocalFileDataLength() {
      // Gives 16 whenever a compressed size is set, which matches getLocalFileDataData, since that
      // writes both sizes or neither.
      return new ZipShort(this.compressedSize != null?16:0);
   }

   @Override
   public ZipShort getCentralDirectoryLength() {
      // Adds 8 for each 8-byte value present and 4 for the disk start; for example sizes plus
      // offset give 24, and all four give 28.
      return new ZipShort((this.compressedSize != null?8:0) + (this.uncompressedSize != null?8:0) + (this.relativeOffset != null?8:0) + (this.diskStart != null?4:0));
   }

   @Override
   public byte[] getLocalFileDataData() {
      // The local form must carry both sizes or neither; with exactly one of them set it throws
      // IllegalArgumentException.
      if(this.compressedSize == null && this.uncompressedSize == null) {
         return EMPTY_BYTES;
      } else if(this.compressedSize == null || this.uncompressedSize == null) {
         throw new IllegalArgumentException("Zip64 extended information must contain both size values in the local file header.");
      } else {
         byte[] data = new byte[16];
         this.writeSizes(data);
         return data;
      }
   }

   @Override
   public byte[] getCentralDirectoryData() {
      // The buffer is sized from getCentralDirectoryLength, so the offset and disk start land
      // right after whatever sizes writeSizes wrote.
      byte[] data = new byte[this.getCentralDirectoryLength().getValue()];
      int off = this.writeSizes(data);
      if(this.relativeOffset != null) {
         System.arraycopy(this.relativeOffset.getBytes(), 0, data, off, 8);
         off += 8;
      }

      if(this.diskStart != null) {
         System.arraycopy(this.diskStart.getBytes(), 0, data, off, 4);
         off += 4;
      }

      return data;
   }

   private final int writeSizes(byte[] data) {
      int off = 0;
      if(this.compressedSize != null) {
         System.arraycopy(this.compressedSize.getBytes(), 0, data, 0, 8);
         off += 8;
      }

      if(this.uncompressedSize != null) {
         System.arraycopy(this.uncompressedSize.getBytes(), 0, data, off, 8);
         off += 8;
      }

      return off;
   }

   @Override
   public void parseFromCentralDirectoryData(byte[] buffer, int offset, int length) throws ZipException {
      this.rawData = new byte[length];
      System.arraycopy(buffer, offset, this.rawData, 0, length);
      // 28 or more bytes hold every value in local-header order, so the local parser is reused;
      // exactly 24 holds the two sizes and the offset. A length of 4 more than a multiple of 8,
      // such as 12, sets only the trailing disk start, and other lengths keep just the raw copy.
      if(length >= 28) {
         this.parseFromLocalFileData(buffer, offset, length);
      } else if(length == 24) {
         this.compressedSize = new ZipEightByteInteger(buffer, offset);
         offset += 8;
         this.uncompressedSize = new ZipEightByteInteger(buffer, offset);
         offset += 8;
         this.relativeOffset = new ZipEightByteInteger(buffer, offset);
      } else if(length % 8 == 4) {
         this.diskStart = new ZipLong(buffer, offset + length - 4);
      }

   }

   @Override
   public void parseFromLocalFileData(byte[] buffer, int offset, int length) throws ZipException {
      if(length != 0) {
         // Fewer than 16 bytes cannot hold both sizes. After the sizes, a following 8 bytes become
         // the offset and a following 4 bytes the disk start, and any bytes after that are
         // ignored.
         if(length < 16) {
            throw new ZipException("Zip64 extended information must contain both size values in the local file header.");
         } else {
            this.compressedSize = new ZipEightByteInteger(buffer, offset);
            offset += 8;
            this.uncompressedSize = new ZipEightByteInteger(buffer, offset);
            offset += 8;
            length -= 16;
            if(length >= 8) {
               this.relativeOffset = new ZipEightByteInteger(buffer, offset);
               offset += 8;
               length -= 8;
            }

            if(length >= 4) {
               this.diskStart = new ZipLong(buffer, offset);
               offset += 4;
               length -= 4;
            }

         }
      }
   }
}
