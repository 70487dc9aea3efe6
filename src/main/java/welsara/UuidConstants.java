/*
 * Holds shared nil values created once when the class loads: the all-zero UUID, its string form,
 * and a PlayerProfile built with a null first argument and that UUID.
 */
package welsara;

import java.util.UUID;

final class UuidConstants {
   private static final UUID NIL_UUID = new UUID(0L, 0L);

   public static final UUID nilUuid() {
      return NIL_UUID;
   }

   /**
    * Static fields initialize in textual order, so NIL_UUID is already set when toString runs
    * here.
    */
   private static final String NIL_UUID_STRING = UuidConstants.NIL_UUID.toString();

   public static final String nilUuidString() {
      return NIL_UUID_STRING;
   }

   /**
    * Declared after NIL_UUID for the same reason, so the profile receives the initialized UUID
    * rather than null.
    */
   private static final PlayerProfile NIL_ENTRY = new PlayerProfile(null, UuidConstants.NIL_UUID);

   public static final PlayerProfile nilEntry() {
      return NIL_ENTRY;
   }
}
