package welsara;

import java.util.Arrays;

class ByteDataHolder implements ExtraField {
   private byte[] data;
   private byte[] backup;
   private ZipShort info;

   public ByteDataHolder() {
   }

   public void setInfo(ZipShort info) {
      this.info = info;
   }

   @Override
   public ZipShort getInfo() {
      return this.info;
   }

   public void setData(byte[] bytes) {
      this.data = ByteArrays.copy(bytes);
   }

   @Override
   public ZipShort getDataSize() {
      return new ZipShort(this.data != null ? this.data.length : 0);
   }

   @Override
   public byte[] getData() {
      return ByteArrays.copy(this.data);
   }

   public void setBackup(byte[] bytes) {
      this.backup = ByteArrays.copy(bytes);
   }

   @Override
   public ZipShort getBackupSize() {
      return this.backup != null ? new ZipShort(this.backup.length) : this.getDataSize();
   }

   @Override
   public byte[] getBackup() {
      return this.backup != null ? ByteArrays.copy(this.backup) : this.getData();
   }

   @Override
   public void setDataRange(byte[] bytes, int offset, int length) {
      byte[] range = Arrays.copyOfRange(bytes, offset, offset + length);
      this.setData(range);
   }

   @Override
   public void setBackupRange(byte[] bytes, int offset, int length) {
      byte[] range = Arrays.copyOfRange(bytes, offset, offset + length);
      this.setBackup(range);
      if(this.data == null) {
         this.setData(range);
      }

   }
}
