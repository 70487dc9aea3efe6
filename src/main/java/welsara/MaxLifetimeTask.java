package welsara;

final class MaxLifetimeTask implements Runnable {
   protected final ConnectionPool pool;
   private final ConnectionEntry connection;

   @Override
   public void run() {
      if(ConnectionPool.access$600(this.pool, this.connection, "(connection has passed maxLifetime)", false)) {
         this.pool.addConnections(this.pool.bag.getWaitingCount());
      }

   }

   MaxLifetimeTask(ConnectionPool pool, ConnectionEntry connection) {
      this.pool = pool;
      this.connection = connection;
   }
}
