package welsara;

import java.util.Arrays;

class ByteDataHolder implements ZipExtraField {
   private byte[] data;
   private byte[] backup;
   private ZipShort info;

   public ByteDataHolder() {
   }

   public void setInfo(ZipShort info) {
      this.info = info;
   }

   @Override
   public ZipShort getHeaderId() {
      return this.info;
   }

   public void setData(byte[] bytes) {
      this.data = ByteArrays.copy(bytes);
   }

   @Override
   public ZipShort getLocalFileDataLength() {
      return new ZipShort(this.data != null ? this.data.length : 0);
   }

   @Override
   public byte[] getLocalFileDataData() {
      return ByteArrays.copy(this.data);
   }

   public void setBackup(byte[] bytes) {
      this.backup = ByteArrays.copy(bytes);
   }

   @Override
   public ZipShort getCentralDirectoryLength() {
      return this.backup != null ? new ZipShort(this.backup.length) : this.getLocalFileDataLength();
   }

   @Override
   public byte[] getCentralDirectoryData() {
      return this.backup != null ? ByteArrays.copy(this.backup) : this.getLocalFileDataData();
   }

   @Override
   public void parseFromLocalFileData(byte[] bytes, int offset, int length) {
      byte[] range = Arrays.copyOfRange(bytes, offset, offset + length);
      this.setData(range);
   }

   @Override
   public void parseFromCentralDirectoryData(byte[] bytes, int offset, int length) {
      byte[] range = Arrays.copyOfRange(bytes, offset, offset + length);
      this.setBackup(range);
      if(this.data == null) {
         this.setData(range);
      }

   }
}
