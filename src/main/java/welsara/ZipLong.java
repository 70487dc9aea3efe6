/*
 * Holds a four-byte little-endian value as a long, converting to and from byte arrays through
 * LittleEndian, and compares instances by value; the static constants are named values of this
 * kind.
 */
package welsara;

import java.io.Serializable;

public final class ZipLong implements Cloneable, Serializable {

  private static final long serialVersionUID= 0x1L; private final long value;
  public ZipLong(final byte[] buffer, final int offset) { this(ZipLong.readLong(buffer, offset)); }
  public ZipLong(final byte[] buffer) { this(buffer, 0); }
  public ZipLong(final long value) { this.value = value; }

  public byte[] getBytes() { return ZipLong.toBytes(this.value); }
  public long getValue() { return this.value; }
  /**
   * The cast truncates to 32 bits: 4294967295 becomes -1.
   */
  public int getIntValue() { return (int) this.value; }

  public static byte[] toBytes(final long value) { final byte[] result = new byte[0x4]; ZipLong.writeBytes(value, result, 0); return result; }
  /**
   * Writes exactly four bytes starting at offset, so buf needs at least offset + 4 bytes.
   */
  public static void writeBytes(final long value, final byte[] buf, final int offset) { LittleEndian.writeUnsigned(buf, value, offset, 0x4); }
  public static long readLong(final byte[] buf, final int offset) { return LittleEndian.readUnsigned(buf, offset, 0x4); }
  public static long readLong(final byte[] buf) { return readLong(buf, 0); }

  public boolean equals(final Object other) {
    if(other != null && other instanceof ZipLong) { return this.value == ((ZipLong) other).getValue(); }
    return false;
  }

  /**
   * The hash is the low 32 bits of the value, so equal values hash alike.
   */
  public int hashCode() { return (int) this.value; }
  public Object clone() { try { return super.clone(); } catch (final CloneNotSupportedException cnfe) { throw new RuntimeException(cnfe); } }

  public String toString() { return "ZipLong value: " + this.value; }

  protected static final ZipLong CENTRAL_FILE_HEADER_SIGNATURE= new ZipLong(33639248L);
  protected static final ZipLong LOCAL_FILE_HEADER_SIGNATURE= new ZipLong(67324752L);
  protected static final ZipLong DATA_DESCRIPTOR_SIGNATURE= new ZipLong(134695760L);
  /**
   * 4294967295 is 2^32 - 1, with every bit of the four bytes set.
   */
  protected static final ZipLong ZIP64_MAGIC= new ZipLong(4294967295L);
  protected static final ZipLong ARCHIVE_MARKER= new ZipLong(808471376L);
  protected static final ZipLong ARCHIVE_EXTRA_DATA_SIGNATURE= new ZipLong(134630224L);
}
