/*
 * Mutable record of one tape segment header. Static setters fill it while a header is read, the
 * instance getters read it back, and getData hands out the live 512-byte map so it can be filled
 * in place.
 */
package welsara;

// Header of one dump(8) tape segment: segment type, volume, inode, record count,
// number of empty records and the per-record map (bit 0 set = record present on tape).
final class SegmentHeader {
   private DumpType type;
   private int volume;
   private int ino;
   private int count;
   private int holes;
   private final byte[] cdata = new byte[512];

   DumpType getType() {
      return this.type;
   }

   int getCount() {
      return this.count;
   }

   int getVolume() {
      return this.volume;
   }

   /**
    * The byte is widened with its sign, so a stored 0xFF reads back as -1. index must lie from 0
    * to 511.
    */
   int getCdata(int index) {
      return this.cdata[index];
   }

   static void setType(SegmentHeader header, DumpType type) {
      header.type = type;
   }

   static void setVolume(SegmentHeader header, int volume) {
      header.volume = volume;
   }

   /**
    * Returns the value it stored.
    */
   static int setIno(SegmentHeader header, int ino) {
      header.ino = ino;
      return ino;
   }

   static void setCount(SegmentHeader header, int count) {
      header.count = count;
   }

   static void setHoles(SegmentHeader header, int holes) {
      header.holes = holes;
   }

   static void incrementHoles(SegmentHeader header) {
      header.holes++;
   }

   static byte[] getData(SegmentHeader header) {
      return header.cdata;
   }
}
