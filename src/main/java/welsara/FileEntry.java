/*
 * Describes a listed entry by its name, directory flag and size.
 */
package welsara;

interface FileEntry {
   long NO_SIZE = -1L;

   String getName();

   boolean isDirectory();

   long getSize();
}
