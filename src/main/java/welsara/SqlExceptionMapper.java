package welsara;

import java.sql.SQLException;

interface SqlExceptionMapper {
    default SqlErrorType mapSqlException(SQLException exception) {
        return SqlErrorType.DEFAULT;
    }
}
