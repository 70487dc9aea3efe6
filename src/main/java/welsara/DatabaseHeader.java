package welsara;

import java.nio.charset.CharacterCodingException;

class DatabaseHeader {
   private long createdAt;
   private long expiresAt;
   private int type;
   private String serverName;
   private int category;
   private String playerName;
   private String playerUuid;
   private String reason;
   private int options;
   private int length;
   private int limit;

   public String getPlayerUuid() {
      return this.playerUuid;
   }

   public String getReason() {
      return this.reason;
   }

   public int getLimit() {
      return this.limit;
   }

   public boolean isSilent() {
      return (this.options & 128) == 128;
   }

   @Override
   public int hashCode() {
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
      if (this == o) {
         return true;
      } else if (o != null && o.getClass().equals(this.getClass())) {
         DatabaseHeader entry = (DatabaseHeader)o;
         if (this.createdAt != entry.createdAt) {
            return false;
         } else if (this.getReason() != null && this.getReason().equals(entry.getReason())) {
            return this.getPlayerUuid() != null && this.getPlayerUuid().equals(entry.getPlayerUuid());
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   DatabaseHeader(byte[] array, Decoder decoder) throws CharacterCodingException {
      this.createdAt = (long)ByteArrayReader.readInt(array, 4) * 1000L;
      this.expiresAt = (long)ByteArrayReader.readInt(array, 8) * 1000L;
      this.type = ByteArrayReader.readInt(array, 12);
      this.serverName = ByteArrayReader.readString(decoder, array, 676, 16).trim();
      this.category = ByteArrayReader.readInt(array, 692);
      this.playerName = ByteArrayReader.readString(decoder, array, 696, 64).trim();
      this.playerUuid = ByteArrayReader.readString(decoder, array, 760, 64).trim();
      this.reason = ByteArrayReader.readString(decoder, array, 824, 64).trim();
      this.options = ByteArrayReader.readInt(array, 888);
      this.length = ByteArrayReader.readInt(array, 892);
      this.limit = ByteArrayReader.readInt(array, 896);
   }
}
