package welsara;

import java.util.zip.ZipException;

interface ZipChunkReader {
   ZipExtraField inflateChunk(byte[] data, int offset, int length, boolean finish, int flags) throws ZipException;
}
