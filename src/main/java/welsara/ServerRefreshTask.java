/*
 * Runnable that calls DatabaseMigrator.refreshServers on the stored session, with true as the
 * second argument and the stored force flag, so the refresh can be handed to a scheduler or
 * thread.
 */
package welsara;

final class ServerRefreshTask implements Runnable {
   protected final DatabaseMigrator owner;
   protected final DatabaseSession target;
   protected final boolean force;

   @Override
   public final void run() {
      this.owner.refreshServers(this.target, true, this.force);
   }

   ServerRefreshTask(DatabaseMigrator owner, DatabaseSession target, boolean force) {
      super();
      this.owner = owner;
      this.target = target;
      this.force = force;
   }
}
