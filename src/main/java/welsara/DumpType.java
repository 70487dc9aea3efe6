/*
 * Only two segment types are modelled here, each keyed by its numeric code.
 */
package welsara;

// dump(8) segment header types read by DumpInputStream: the CLRI (6) and BITS (3) segments
// that follow the tape header. fromCode gives null for the other segment types.
enum DumpType {
   FIRST_SEGMENT(6),
   SECOND_SEGMENT(3);

   private final int code;

   DumpType(int code) {
      this.code = code;
   }

   /**
    * Scans values() linearly for the matching code. Any code other than 6 or 3 yields null, so
    * callers must check the result before using it.
    */
   static DumpType fromCode(int code) {
      for (DumpType type : values()) {
         if (type.code == code) {
            return type;
         }
      }
      return null;
   }
}
