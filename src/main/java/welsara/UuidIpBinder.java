/*
 * Binds the uuid and then the ip, in that order, through two setString calls and returns the same
 * statement, so it suits SQL that lists the uuid before the ip.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class UuidIpBinder extends Lambda implements SqlFunction {
   protected final String uuid;
   protected final String ip;

   @Override
   public Object apply(Object input) throws SQLException {
      return this.bindStrings((SqlStatement)input);
   }

   public final SqlStatement bindStrings(@NotNull SqlStatement statement) throws SQLException {
      // Null values go to setString unchanged.
      String[] values = new String[]{this.uuid, this.ip};

      for(String value : values) {
         statement.setString(value);
      }

      return statement;
   }

   UuidIpBinder(String uuid, String ip) {
      super(1);
      this.uuid = uuid;
      this.ip = ip;
   }
}
