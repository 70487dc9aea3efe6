/*
 * A ZIP extra field with the fixed header id 51966 that carries no data: both length getters
 * report zero, both data getters return one shared empty array, and parsing rejects any nonzero
 * length.
 */
package welsara;

import java.util.zip.ZipException;

final class JarMarkerExtraField implements ZipExtraField {
   private static final ZipShort headerId = new ZipShort(51966);
   private static final ZipShort localLength = new ZipShort(0);
   private static final byte[] EMPTY;
   /**
    * A single shared instance, built in the static block after EMPTY is set.
    */
   private static final JarMarkerExtraField instance;

   public JarMarkerExtraField() {
   }

   @Override
   public ZipShort getHeaderId() {
      return headerId;
   }

   @Override
   public ZipShort getCentralDirectoryLength() {
      return localLength;
   }

   @Override
   public ZipShort getLocalFileDataLength() {
      return localLength;
   }

   @Override
   public byte[] getLocalFileDataData() {
      return EMPTY;
   }

   @Override
   public byte[] getCentralDirectoryData() {
      return EMPTY;
   }

   @Override
   public void parseFromLocalFileData(byte[] buffer, int offset, int length) throws ZipException {
      // Buffer and offset are ignored and only the length is checked, so a zero-length field
      // parses and any other length throws.
      if (length != 0) {
         throw new ZipException("JarMarker doesn't expect any data");
      }
   }

   @Override
   public void parseFromCentralDirectoryData(byte[] buffer, int offset, int length) throws ZipException {
      this.parseFromLocalFileData(buffer, offset, length);
   }

   static {
      EMPTY = new byte[0];
      instance = new JarMarkerExtraField();
   }
}
