package welsara;

// Header of one dump(8) tape segment: segment type, volume, inode, record count,
// number of empty records and the per-record map (bit 0 set = record present on tape).
final class SegmentHeader {
   private DumpType type;
   private int segmentCount;
   private int hash;
   private int count;
   private int emptyCount;
   private final byte[] data = new byte[512];

   DumpType getType() {
      return this.type;
   }

   int getCount() {
      return this.count;
   }

   int getSegmentCount() {
      return this.segmentCount;
   }

   int getFlag(int index) {
      return this.data[index];
   }

   static void setType(SegmentHeader header, DumpType type) {
      header.type = type;
   }

   static void setSegmentCount(SegmentHeader header, int segmentCount) {
      header.segmentCount = segmentCount;
   }

   static int setHash(SegmentHeader header, int hash) {
      header.hash = hash;
      return hash;
   }

   static void setCount(SegmentHeader header, int count) {
      header.count = count;
   }

   static void setEmptyCount(SegmentHeader header, int emptyCount) {
      header.emptyCount = emptyCount;
   }

   static void incrementEmptyCount(SegmentHeader header) {
      header.emptyCount++;
   }

   static byte[] getData(SegmentHeader header) {
      return header.data;
   }
}
