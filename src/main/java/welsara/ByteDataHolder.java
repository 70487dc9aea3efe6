/*
 * Holds the raw bytes of one zip extra field under a header id set by the caller, keeping separate
 * local-header and central-directory copies. Setters and getters go through ByteArrays.copy. When
 * no central data is set, the central-directory length and bytes fall back to the local ones.
 */
package welsara;

import java.util.Arrays;

class ByteDataHolder implements ZipExtraField {
   private byte[] localData;
   private byte[] centralData;
   private ZipShort headerId;

   public ByteDataHolder() {
   }

   public void setHeaderId(ZipShort headerId) {
      this.headerId = headerId;
   }

   @Override
   public ZipShort getHeaderId() {
      return this.headerId;
   }

   public void setLocalFileDataData(byte[] bytes) {
      this.localData = ByteArrays.copy(bytes);
   }

   @Override
   public ZipShort getLocalFileDataLength() {
      // Reports length 0 while no local data has been set.
      return new ZipShort(this.localData != null ? this.localData.length : 0);
   }

   @Override
   public byte[] getLocalFileDataData() {
      return ByteArrays.copy(this.localData);
   }

   public void setCentralDirectoryData(byte[] bytes) {
      this.centralData = ByteArrays.copy(bytes);
   }

   @Override
   public ZipShort getCentralDirectoryLength() {
      return this.centralData != null ? new ZipShort(this.centralData.length) : this.getLocalFileDataLength();
   }

   @Override
   public byte[] getCentralDirectoryData() {
      return this.centralData != null ? ByteArrays.copy(this.centralData) : this.getLocalFileDataData();
   }

   @Override
   public void parseFromLocalFileData(byte[] bytes, int offset, int length) {
      // Copies only the slice from offset to offset plus length; a slice running past the array
      // end is padded with zeros by Arrays.copyOfRange.
      byte[] range = Arrays.copyOfRange(bytes, offset, offset + length);
      this.setLocalFileDataData(range);
   }

   @Override
   public void parseFromCentralDirectoryData(byte[] bytes, int offset, int length) {
      byte[] range = Arrays.copyOfRange(bytes, offset, offset + length);
      this.setCentralDirectoryData(range);
      // Central-directory parsing also fills the local data when none exists yet, so both views
      // return the same bytes.
      if(this.localData == null) {
         this.setLocalFileDataData(range);
      }

   }
}
