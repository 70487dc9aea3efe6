package welsara;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;

// The ZIP entry being read (its no-argument constructor is protected in Commons Compress).
final class EntryBuffer extends ZipArchiveEntry {
}
