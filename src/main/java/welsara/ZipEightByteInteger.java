package welsara;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * Utility class that handles eight byte integers conversions.
 */
public final class ZipEightByteInteger implements Serializable {
    private static final long ONE_LONG = 0x1;
    private static final int ONE = 1;
    private static final int MASK_FF00 = 0xFF00;
    private static final int EIGHT = 8;
    private static final int TWO = 2;
    private static final int MASK_FF0000 = 0xFF0000;
    private static final int SIXTEEN = 16;
    private static final int THREE = 3;
    private static final long MASK_FF000000 = 0xFF000000L;
    private static final int TWENTY_FOUR = 24;
    private static final int FOUR = 4;
    private static final long MASK_FF00000000L = 0xFF00000000L;
    private static final int THIRTY_TWO = 32;
    private static final int FIVE = 5;
    private static final long MASK_FF0000000000L = 0xFF0000000000L;
    private static final int FORTY = 40;
    private static final int SIX = 6;
    private static final long MASK_FF000000000000L = 0xFF000000000000L;
    private static final int FORTY_EIGHT = 48;
    private static final int SEVEN = 7;
    private static final long MASK_7F00000000000000L = 0x7F00000000000000L;
    private static final int FIFTY_SIX = 56;
    private static final int SIXTY_THREE = 63;
    private static final byte NEG_BYTE = -128;

    private final BigInteger value;

    /** Eight byte integer constant 0. */
    protected static final ZipEightByteInteger ZERO = new ZipEightByteInteger(0);

    /**
     * Create instance from a long.
     * @param value the long to store as a ZipEightByteInteger
     */
    public ZipEightByteInteger(long value) {
        this(BigInteger.valueOf(value));
    }

    /**
     * Create instance from a BigInteger.
     * @param value the BigInteger to store as a ZipEightByteInteger
     */
    public ZipEightByteInteger(BigInteger value) {
        this.value = value;
    }

    /**
     * Create instance from bytes.
     * @param bytes the bytes to store as a ZipEightByteInteger
     * @param offset the offset to start
     */
    public ZipEightByteInteger(byte[] bytes, int offset) {
        value = ZipEightByteInteger.decodeBigInteger(bytes, offset);
    }

    /**
     * Get value as eight bytes in little endian byte order.
     * @return value as eight bytes in little endian order
     */
    public byte[] getBytes() {
        return ZipEightByteInteger.encode(value);
    }

    /**
     * Get value as Java long.
     * @return value as a long
     */
    public long getLongValue() {
        return value.longValue();
    }

    /**
     * Get value as a BigInteger.
     * @return value as a BigInteger
     */
    public BigInteger getBigInteger() {
        return value;
    }

    /**
     * Get value as eight bytes in little endian byte order.
     *
     * @param integer the value to convert
     * @return value as eight bytes in little endian order
     */
    public static final byte[] encode(BigInteger integer) {
        byte[] bytes = new byte[8];
        long value = integer.longValue();
        bytes[0] = (byte) ((value & 0xFFL));
        bytes[1] = (byte) ((value & 0xFF00L) >> 8);
        bytes[2] = (byte) ((value & 0xFF0000L) >> 16);
        bytes[3] = (byte) ((value & 0xFF000000L) >> 24);
        bytes[4] = (byte) ((value & 0xFF00000000L) >> 32);
        bytes[5] = (byte) ((value & 0xFF0000000000L) >> 40);
        bytes[6] = (byte) ((value & 0xFF000000000000L) >> 48);
        bytes[7] = (byte) ((value & 0x7F00000000000000L) >> 56);
        if (integer.testBit(63)) {
            bytes[7] |= 0x80;
        }
        return bytes;
    }

    /**
     * Assumes eight bytes one ByteInteger in little endian order.
     * @param bytes the bytes to convert to ZipEightByteInteger
     * @param offset the offset to start
     * @return value as a long
     */
    public static final long decodeLong(byte[] bytes, int offset) {
        return decodeBigInteger(bytes, offset).longValue();
    }

    /**
     * Assumes eight bytes one ByteInteger in little endian order.
     * @param bytes the bytes to convert to ZipEightByteInteger
     * @param offset the offset to start
     * @return value as a BigInteger
     */
    public static final BigInteger decodeBigInteger(byte[] bytes, int offset) {
        long l = ((long) bytes[offset + 7] << 56) & MASK_7F00000000000000L;
        l += ((long) bytes[offset + 6] << 48) & MASK_FF000000000000L;
        l += ((long) bytes[offset + 5] << 40) & MASK_FF0000000000L;
        l += ((long) bytes[offset + 4] << 32) & MASK_FF00000000L;
        l += ((long) bytes[offset + 3] << 24) & MASK_FF000000;
        l += ((long) bytes[offset + 2] << 16) & MASK_FF0000;
        l += ((long) bytes[offset + 1] << 8) & MASK_FF00;
        l += bytes[offset] & 0xFF;
        BigInteger big = BigInteger.valueOf(l);
        if ((bytes[offset + 7] & 0x80) != 0x80) {
            return big;
        }
        return big.setBit(63);
    }

    /**
     * Assumes eight bytes one ByteInteger in little endian order.
     * @param bytes the bytes to convert to ZipEightByteInteger
     * @return value as a long
     */
    public static final long decode(byte[] bytes) {
        return ZipEightByteInteger.decodeLong(bytes, 0);
    }

    /**
     * @param o the object to compare
     * @return true if the objects are equal
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ZipEightByteInteger)) {
            return false;
        }
        return value.equals(((ZipEightByteInteger) o).getBigInteger());
    }

    /**
     * @return this instances hashcode.
     */
    @Override
    public int hashCode() {
        return value.hashCode();
    }

    /**
     * @return this instances String value in BigInteger.toString().
     */
    @Override
    public String toString() {
        return "ZipEightByteInteger value: " + value;
    }
}
