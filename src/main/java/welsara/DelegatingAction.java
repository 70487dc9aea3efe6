/*
 * One-argument callback that hands the supplied database session to the stored cache's loadAll.
 * Any SQLException from the load leaves apply unchanged.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

final class DelegatingAction extends Lambda implements SqlFunction {
   protected final PunishmentCache cache;

   @Override
   public Object apply(Object value) throws SQLException {
      this.handle((DatabaseSession) value);
      return Unit.INSTANCE;
   }

   public final void handle(@NotNull DatabaseSession database) throws SQLException {
      this.cache.loadAll(database);
   }

   DelegatingAction(PunishmentCache cache) {
      super(1);
      this.cache = cache;
   }
}
