/*
 * Declares a handler for zip extra-field bytes that could not be parsed, returning a ZipExtraField
 * or throwing ZipException.
 */
package welsara;

import java.util.zip.ZipException;

interface ZipChunkReader {
   ZipExtraField onUnparseableExtraField(byte[] data, int offset, int length, boolean local, int claimedLength) throws ZipException;
}
