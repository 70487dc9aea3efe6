package welsara;

import java.util.zip.ZipException;

interface ZipChunkReader {
   InflatedChunk inflateChunk(byte[] data, int offset, int length, boolean finish, int flags) throws ZipException;
}
