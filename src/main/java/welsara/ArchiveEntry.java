/*
 * Describes one entry that is never a directory, with a name and a size, exposed through
 * FileEntry. Equality and hashing depend only on the class and the name, so two entries with the
 * same name but different sizes are equal.
 */
package welsara;

class ArchiveEntry implements FileEntry {
   protected static final String MAGIC = "!<arch>\n";
   protected static final String TRAILER = "`\n";
   private static final int DEFAULT_MODE = 33188;
   private String name;
   private long size;

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public long getSize() {
      return this.size;
   }

   @Override
   public boolean isDirectory() {
      return false;
   }

   @Override
   public int hashCode() {
      int prime = 31;
      int result = 1;
      // The hash uses the name alone so that it agrees with equals. A name with hash h gives 31 *
      // 1 + h = 31 + h, and a null name gives 31.
      result = 31 * result + (this.name == null ? 0 : this.name.hashCode());
      return result;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (obj != null && this.getClass() == obj.getClass()) {
         ArchiveEntry other = (ArchiveEntry)obj;
         if (this.name == null) {
            return other.name == null;
         } else {
            return this.name.equals(other.name);
         }
      } else {
         return false;
      }
   }
}
