/*
 * Answers HikariCP's per-exception override with CONTINUE_EVICT, so the pool applies its usual
 * eviction check.
 */
package welsara;

import com.zaxxer.hikari.SQLExceptionOverride;
import java.sql.SQLException;

interface SqlExceptionMapper {
    default SQLExceptionOverride.Override mapSqlException(SQLException exception) {
        return SQLExceptionOverride.Override.CONTINUE_EVICT;
    }
}
