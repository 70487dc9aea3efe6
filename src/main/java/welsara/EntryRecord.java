package welsara;

import java.util.Collections;
import java.util.Date;
import java.util.Set;
import org.apache.commons.compress.archivers.dump.DumpArchiveEntry.PERMISSION;

class EntryRecord implements FileEntry {
    private int hash;
    private String name;
    private long size;
    private long created;
    private long updated;
    private long expiry;
    private int tag;
    private int categoryBits;
    private Set<PERMISSION> categories;
    private int flags;
    private EntryKind kind;
    private int segmentCount;
    private int serial;
    private final DatabaseHeader owner;
    private final SegmentHeader payload;
    private int sequence;
    private String label;

    public EntryRecord() {
        this.owner = null;
        this.categories = Collections.emptySet();
        this.kind = EntryKind.DEFAULT;
        this.payload = new SegmentHeader();
    }

    public DumpType getPayload() {
        return this.payload.getType();
    }

    public int getCount() {
        return this.payload.getCount();
    }

    public boolean isUnlocked(int n) {
        int a = this.payload.getFlag(n);
        return (a & 1) == 0;
    }

    public int hashCode() {
        return this.hash;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || !obj.getClass().equals(this.getClass())) {
            return false;
        }
        EntryRecord entryRecord = (EntryRecord) obj;
        if (entryRecord.payload == null) {
            return false;
        }
        if (this.hash != entryRecord.hash) {
            return false;
        }
        if (this.owner == null && entryRecord.owner != null) {
            return false;
        }
        if (this.owner != null && !this.owner.equals(entryRecord.owner)) {
            return false;
        }
        return true;
    }

    public String toString() {
        return this.getName();
    }

    static final EntryRecord fromBytes(byte[] buffer) {
        EntryRecord entryRecord = new EntryRecord();
        SegmentHeader header = entryRecord.payload;
        int typeCode = ByteArrayReader.readInt(buffer, 0);
        SegmentHeader.setType(header, DumpType.fromCode(typeCode));
        int segments = ByteArrayReader.readInt(buffer, 12);
        SegmentHeader.setSegmentCount(header, segments);
        int hashValue = ByteArrayReader.readInt(buffer, 20);
        entryRecord.hash = SegmentHeader.setHash(header, hashValue);
        int mode = ByteArrayReader.readShort(buffer, 32);
        entryRecord.setKind(EntryKind.fromCode(mode >> 12 & 0xF));
        entryRecord.setFlags(mode);
        entryRecord.tag = ByteArrayReader.readShort(buffer, 34);
        long length = ByteArrayReader.readLong(buffer, 40);
        entryRecord.setSize(length);
        long createdMillis = 1000L * (long)ByteArrayReader.readInt(buffer, 48) + (long)(ByteArrayReader.readInt(buffer, 52) / 1000);
        entryRecord.setCreated(new Date(createdMillis));
        long updatedMillis = 1000L * (long)ByteArrayReader.readInt(buffer, 56) + (long)(ByteArrayReader.readInt(buffer, 60) / 1000);
        entryRecord.setUpdated(new Date(updatedMillis));
        entryRecord.expiry = 1000L * (long)ByteArrayReader.readInt(buffer, 64) + (long)(ByteArrayReader.readInt(buffer, 68) / 1000);
        entryRecord.sequence = ByteArrayReader.readInt(buffer, 140);
        int flagBits = ByteArrayReader.readInt(buffer, 144);
        entryRecord.setFlagBits(flagBits);
        int serialValue = ByteArrayReader.readInt(buffer, 148);
        entryRecord.setSerial(serialValue);
        SegmentHeader.setCount(header, ByteArrayReader.readInt(buffer, 160));
        SegmentHeader.setEmptyCount(header, 0);
        for (int i = 0; i < 512 && i < header.getCount(); ++i) {
            if (buffer[164 + i] != 0) continue;
            SegmentHeader.incrementEmptyCount(header);
        }
        byte[] data = SegmentHeader.getData(header);
        System.arraycopy(buffer, 164, data, 0, 512);
        entryRecord.segmentCount = header.getSegmentCount();
        return entryRecord;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public boolean isDirectory() {
        return this.kind == EntryKind.DIRECTORY;
    }

    @Override
    public long getSize() {
        return this.size;
    }

    String getLabel() {
        return this.label;
    }

    public void setKind(EntryKind kind) {
        this.kind = kind;
    }

    public void setFlags(int n) {
        this.categoryBits = n & 0xFFF;
        this.categories = PERMISSION.find(n);
    }

    public void setSize(long l) {
        this.size = l;
    }

    public void setUpdated(Date date) {
        this.updated = date.getTime();
    }

    public void setCreated(Date date) {
        this.created = date.getTime();
    }

    public void setFlagBits(int n) {
        this.flags = n;
    }

    public void setSerial(int n) {
        this.serial = n;
    }
}
