/*
 * Maps a file-type code to DIRECTORY when it is 4 and to DEFAULT for every other value.
 */
package welsara;

// Kind of a dump(8) entry, from the file-type bits of its mode (mode >> 12 & 0xF).
enum EntryKind {
   DIRECTORY,
   DEFAULT;

   static EntryKind fromCode(int code) {
      return code == 4 ? DIRECTORY : DEFAULT;
   }
}
