/*
 * Contract for one ZIP extra field: its header id and lengths as ZipShort, its data for the local
 * header and for the central directory, and parsing each from a byte range, failing with
 * ZipException.
 */
package welsara;

import java.util.zip.ZipException;

// A ZIP extra field: header id, local and central-directory data, and their parsers.
interface ZipExtraField {
   ZipShort getHeaderId();

   ZipShort getLocalFileDataLength();

   ZipShort getCentralDirectoryLength();

   byte[] getLocalFileDataData();

   byte[] getCentralDirectoryData();

   void parseFromLocalFileData(byte[] buffer, int offset, int length) throws ZipException;

   void parseFromCentralDirectoryData(byte[] buffer, int offset, int length) throws ZipException;
}
