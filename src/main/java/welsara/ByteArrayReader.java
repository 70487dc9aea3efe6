/*
 * Reads little-endian ints, shorts, longs and strings from byte arrays and validates a header: the
 * int at offset 24 must equal a fixed constant and the int at offset 28 must match a checksum over
 * the first 1024 bytes.
 */
package welsara;

import java.nio.charset.CharacterCodingException;
import java.util.Arrays;

class ByteArrayReader {


	// Sums the first 256 ints, leaving out the stored checksum at offset 28.
	public static final int computeChecksum(byte[] bytes) {
		int sum = 0;
		for (int i = 0; i < 256; i++) sum += readInt(bytes, 4 * i);
		// Int addition wraps on overflow, and subtracting the stored value keeps the checksum from
		// depending on itself.
		return 84446 - (sum - readInt(bytes, 28));
	}

	public static final boolean isValid(byte[] bytes) {
		if (readInt(bytes, 24) != 60012) return false;
		return readInt(bytes, 28) == computeChecksum(bytes);
	}

	public static final long readLong(byte[] bytes, int start) {
		return LittleEndian.readUnsigned(bytes, start, 8);
	}

	public static final int readInt(byte[] bytes, int start) {
		// Values of 2^31 and above come back negative after the cast.
		return (int) LittleEndian.readUnsigned(bytes, start, 4);
	}


	public static final int readShort(byte[] bytes, int start) {
		return (int) LittleEndian.readUnsigned(bytes, start, 2);
	}


	static final String readString(Decoder decoder, byte[] bytes, int start, int length) throws CharacterCodingException {
		byte[] range = Arrays.copyOfRange(bytes, start, start + length);
		return decoder.decode(range);
	}
}
