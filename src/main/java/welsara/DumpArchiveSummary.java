/*
 * Parses one dump archive header block at fixed byte offsets: three ints at the start, then text
 * fields and ints from offset 676 up to 900. The Decoder turns each fixed-width text field into a
 * trimmed String. equals matches on creation time, reason and playerUuid. hashCode is built from
 * the same fields, so equal summaries hash alike.
 */
package welsara;

import java.nio.charset.CharacterCodingException;

class DumpArchiveSummary {
   private long createdAt;
   private long previousDumpDate;
   private int volume;
   private String serverName;
   private int level;
   private String filesys;
   private String playerUuid;
   private String reason;
   private int flags;
   private int firstRecord;
   private int ntrec;

   public String getDevname() {
      return this.playerUuid;
   }

   public String getHostname() {
      return this.reason;
   }

   public int getNTRec() {
      return this.ntrec;
   }

   public boolean isCompressed() {
      // Tests bit 128 alone, so flags 0x81 gives true and 0x01 gives false.
      return (this.flags & 128) == 128;
   }

   @Override
   public int hashCode() {
      // The hash is rebuilt step by step, and each later non-null field replaces the earlier ones.
      // Whenever playerUuid is set, the result is 17 + 31 * playerUuid.hashCode(), which agrees
      // with equals because equals requires equal non-null playerUuid values.
      int hash = 17;
      if (this.serverName != null) {
         hash = this.serverName.hashCode();
      }

      hash += 31 * this.createdAt;
      if (this.reason != null) {
         hash = 17 + 31 * this.reason.hashCode();
      }

      if (this.playerUuid != null) {
         hash = 17 + 31 * this.playerUuid.hashCode();
      }

      return (int)hash;
   }

   @Override
   public boolean equals(Object o) {
      // Two distinct summaries are equal only when both reason and playerUuid are non-null and
      // match and createdAt matches. A summary with a null reason is equal only to itself.
      if (this == o) {
         return true;
      } else if (o != null && o.getClass().equals(this.getClass())) {
         DumpArchiveSummary entry = (DumpArchiveSummary)o;
         if (this.createdAt != entry.createdAt) {
            return false;
         } else if (this.getHostname() != null && this.getHostname().equals(entry.getHostname())) {
            return this.getDevname() != null && this.getDevname().equals(entry.getDevname());
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   DumpArchiveSummary(byte[] array, Decoder decoder) throws CharacterCodingException {
      // Each int is widened to long before multiplying by 1000, because an int above about
      // 2,147,483 would overflow when multiplied in int arithmetic. For example, 5 becomes 5000,
      // turning seconds into milliseconds.
      this.createdAt = (long)ByteArrayReader.readInt(array, 4) * 1000L;
      this.previousDumpDate = (long)ByteArrayReader.readInt(array, 8) * 1000L;
      this.volume = ByteArrayReader.readInt(array, 12);
      // Offsets run to 896 + 4, so the array must hold at least 900 bytes. Each text field is cut
      // to its fixed width (16 or 64 bytes) and trimmed of padding.
      this.serverName = ByteArrayReader.readString(decoder, array, 676, 16).trim();
      this.level = ByteArrayReader.readInt(array, 692);
      this.filesys = ByteArrayReader.readString(decoder, array, 696, 64).trim();
      this.playerUuid = ByteArrayReader.readString(decoder, array, 760, 64).trim();
      this.reason = ByteArrayReader.readString(decoder, array, 824, 64).trim();
      this.flags = ByteArrayReader.readInt(array, 888);
      this.firstRecord = ByteArrayReader.readInt(array, 892);
      this.ntrec = ByteArrayReader.readInt(array, 896);
   }
}
