/*
 * Immutable holder whose four fields are set once in the constructor. As shown, the class has no
 * accessors for them.
 */
package welsara;

// One dump(8) directory entry: inode, parent inode, entry type and name.
final class DumpNode {
   private final int id;
   private final int parentId;
   private final int type;
   private final String name;

   DumpNode(int id, int parentId, int type, String name) {
      this.id = id;
      this.parentId = parentId;
      this.type = type;
      this.name = name;
   }
}
