/*
 * Immutable two-byte unsigned value used in ZIP structures, with equality and hashing based on its
 * int value. Instance and static helpers convert between ints and byte arrays through
 * LittleEndian, reading or writing exactly two bytes at a given offset.
 */
package welsara;

import java.io.Serializable;

public final class ZipShort implements Cloneable, Serializable {

   private final int value;
   protected static final ZipShort ZERO = new ZipShort(0);
   private static final long serialVersionUID = 1L;


   public ZipShort(int value) {
      this.value = value;
   }

   public ZipShort(byte[] bytes, int offset) {
      // Reads the two bytes at offset and offset + 1, so the array must reach that far.
      this.value = readValue(bytes, offset);
   }

   public byte[] getBytes() {
      byte[] bytes = new byte[2];
      LittleEndian.writeUnsigned(bytes, this.value, 0, 2);
      return bytes;
   }

   public int getValue() {
      return this.value;
   }

   public static final byte[] toBytes(int value) {
      byte[] bytes = new byte[2];
      putValue(value, bytes, 0);
      return bytes;
   }

   public static final void putValue(int value, byte[] buf, int offset) {
      LittleEndian.writeUnsigned(buf, value, offset, 2);
   }

   public static final int readValue(byte[] bytes, int offset) {
      return (int)LittleEndian.readUnsigned(bytes, offset, 2);
   }

   @Override
   public boolean equals(Object o) {
      // Only another ZipShort with the same int is equal; an Integer holding the same number is
      // not.
      if(o != null && o instanceof ZipShort) {
         return this.value == ((ZipShort)o).getValue();
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return this.value;
   }

   @Override
   public Object clone() {
      // ZipShort implements Cloneable, so super.clone does not throw here; the catch exists only
      // to handle the checked exception.
      try {
         return super.clone();
      } catch (CloneNotSupportedException e) {
         throw new RuntimeException(e);
      }
   }

   @Override
   public String toString() {
      return "ZipShort value: " + this.value;
   }
}
