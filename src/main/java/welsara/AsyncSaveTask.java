package welsara;

final class AsyncSaveTask implements Runnable {
   protected final DatabaseMigrator owner;
   protected final Database2 target;
   protected final boolean force;

   @Override
   public final void run() {
      this.owner.refreshEntries(this.target, true, this.force);
   }

   AsyncSaveTask(DatabaseMigrator owner, Database2 target, boolean force) {
      super();
      this.owner = owner;
      this.target = target;
      this.force = force;
   }
}
