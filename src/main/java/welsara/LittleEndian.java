/*
 * Converts between byte arrays and unsigned integers up to eight bytes wide, least significant
 * byte first.
 */
package welsara;

final class LittleEndian {


	public static final long readUnsigned(byte[] bytes, int offset, int width) {
		checkWidth(width);
		long sum = 0L;
		for (int i = 0; i < width; i++)
			sum = sum | ((bytes[(offset + i)] & 0xFFL) << i * 8);
		return sum;
	}


	public static final void writeUnsigned(byte[] dest, long value, int offset, int width) {
		long remaining = value;
		for (int i = 0; i < width; i++) {
			dest[(offset + i)] = ((byte) (int) (remaining & 0xFF));
			remaining >>= 8;
		}
	}


	private static final void checkWidth(int width) {
		if (width > 8)
			throw new IllegalArgumentException("Can't read more than eight bytes into a long value");
	}
}
