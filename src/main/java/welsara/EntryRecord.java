/*
 * Holds the metadata of one dump-archive inode record, which fromBytes decodes from a fixed-layout
 * byte buffer. Header fields go into a SegmentHeader and file attributes into this object's
 * fields. The mode value gives both the entry kind and the permission set, timestamps become
 * milliseconds, and the header keeps per-segment flag bytes plus a count of the zero ones.
 * Identity for equals and hashCode rests on the inode number.
 */
package welsara;

import java.util.Collections;
import java.util.Date;
import java.util.Set;
import org.apache.commons.compress.archivers.dump.DumpArchiveEntry.PERMISSION;

class EntryRecord implements FileEntry {
    private int ino;
    private String name;
    private long size;
    private long accessTime;
    private long lastModified;
    private long ctime;
    private int nlink;
    private int mode;
    private Set<PERMISSION> permissions;
    private int uid;
    private EntryKind type;
    private int volume;
    private int gid;
    private final DumpArchiveSummary summary;
    private final SegmentHeader header;
    private int generation;
    private String originalName;

    public EntryRecord() {
        this.summary = null;
        this.permissions = Collections.emptySet();
        this.type = EntryKind.DEFAULT;
        this.header = new SegmentHeader();
    }

    public DumpType getHeaderType() {
        return this.header.getType();
    }

    public int getHeaderCount() {
        return this.header.getCount();
    }

    /**
     * Reads the value getCdata(n) returns and treats a clear low bit as sparse, so a flag of 0 or
     * 2 gives true and 1 gives false.
     */
    public boolean isSparseRecord(int n) {
        int a = this.header.getCdata(n);
        return (a & 1) == 0;
    }

    /**
     * Hashes on the inode number alone, and equals also demands matching inodes, so equal records
     * always share a hash.
     */
    public int hashCode() {
        return this.ino;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Requires an exact class match, so a subclass instance never equals an EntryRecord.
        if (obj == null || !obj.getClass().equals(this.getClass())) {
            return false;
        }
        EntryRecord entryRecord = (EntryRecord) obj;
        if (entryRecord.header == null) {
            return false;
        }
        if (this.ino != entryRecord.ino) {
            return false;
        }
        // Summaries must be both null, or equal by the summary's own equals.
        if (this.summary == null && entryRecord.summary != null) {
            return false;
        }
        if (this.summary != null && !this.summary.equals(entryRecord.summary)) {
            return false;
        }
        return true;
    }

    public String toString() {
        return this.getName();
    }

    /**
     * The buffer must hold at least 676 bytes, because 512 bytes are copied from offset 164 at the
     * end, and a shorter buffer makes that copy throw ArrayIndexOutOfBoundsException.
     */
    static final EntryRecord fromBytes(byte[] buffer) {
        EntryRecord entryRecord = new EntryRecord();
        SegmentHeader header = entryRecord.header;
        int typeCode = ByteArrayReader.readInt(buffer, 0);
        SegmentHeader.setType(header, DumpType.fromCode(typeCode));
        int volume = ByteArrayReader.readInt(buffer, 12);
        SegmentHeader.setVolume(header, volume);
        int ino = ByteArrayReader.readInt(buffer, 20);
        entryRecord.ino = SegmentHeader.setIno(header, ino);
        int mode = ByteArrayReader.readShort(buffer, 32);
        // The mode is shifted before it is masked, so bits 12 to 15 give the kind: mode 0x41ED
        // gives 4, and setMode then keeps 0x1ED.
        entryRecord.setType(EntryKind.fromCode(mode >> 12 & 0xF));
        entryRecord.setMode(mode);
        entryRecord.nlink = ByteArrayReader.readShort(buffer, 34);
        long length = ByteArrayReader.readLong(buffer, 40);
        entryRecord.setSize(length);
        // Seconds times 1000 plus the second word divided by 1000 with integer division: 5 and
        // 250999 give 5000 + 250 = 5250 ms.
        long accessMillis = 1000L * (long)ByteArrayReader.readInt(buffer, 48) + (long)(ByteArrayReader.readInt(buffer, 52) / 1000);
        entryRecord.setAccessTime(new Date(accessMillis));
        long modifiedMillis = 1000L * (long)ByteArrayReader.readInt(buffer, 56) + (long)(ByteArrayReader.readInt(buffer, 60) / 1000);
        entryRecord.setLastModifiedDate(new Date(modifiedMillis));
        // Same arithmetic as the other two times, but the result is stored directly as
        // milliseconds without a Date.
        entryRecord.ctime = 1000L * (long)ByteArrayReader.readInt(buffer, 64) + (long)(ByteArrayReader.readInt(buffer, 68) / 1000);
        entryRecord.generation = ByteArrayReader.readInt(buffer, 140);
        int uid = ByteArrayReader.readInt(buffer, 144);
        entryRecord.setUserId(uid);
        int gid = ByteArrayReader.readInt(buffer, 148);
        entryRecord.setGroupId(gid);
        SegmentHeader.setCount(header, ByteArrayReader.readInt(buffer, 160));
        // Holes are reset, then counted as zero bytes among the first count flag bytes, capped at
        // 512: count 3 with flags 1, 0, 0 gives 2.
        SegmentHeader.setHoles(header, 0);
        for (int i = 0; i < 512 && i < header.getCount(); ++i) {
            if (buffer[164 + i] != 0) continue;
            SegmentHeader.incrementHoles(header);
        }
        // All 512 flag bytes are copied whatever the count is, so the returned data array needs
        // room for 512.
        byte[] cdata = SegmentHeader.getData(header);
        System.arraycopy(buffer, 164, cdata, 0, 512);
        entryRecord.volume = header.getVolume();
        return entryRecord;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public boolean isDirectory() {
        return this.type == EntryKind.DIRECTORY;
    }

    @Override
    public long getSize() {
        return this.size;
    }

    String getOriginalName() {
        return this.originalName;
    }

    public void setType(EntryKind type) {
        this.type = type;
    }

    /**
     * Only the low 12 bits are kept as the mode, while PERMISSION.find receives the full value,
     * type bits included.
     */
    public void setMode(int n) {
        this.mode = n & 0xFFF;
        this.permissions = PERMISSION.find(n);
    }

    public void setSize(long l) {
        this.size = l;
    }

    public void setLastModifiedDate(Date date) {
        this.lastModified = date.getTime();
    }

    public void setAccessTime(Date date) {
        this.accessTime = date.getTime();
    }

    public void setUserId(int n) {
        this.uid = n;
    }

    public void setGroupId(int n) {
        this.gid = n;
    }
}
