/*
 * Retires one pooled connection: it evicts it from the HikariPool, then calls addBagItem with the
 * number of threads waiting for a connection.
 */
package welsara;

import com.zaxxer.hikari.pool.HikariPool;
import java.sql.Connection;

final class MaxLifetimeTask implements Runnable {
   protected final HikariPool pool;
   private final Connection connection;

   @Override
   public void run() {
      this.pool.evictConnection(this.connection);
      this.pool.addBagItem(this.pool.getThreadsAwaitingConnection());

   }

   MaxLifetimeTask(HikariPool pool, Connection connection) {
      this.pool = pool;
      this.connection = connection;
   }
}
