package welsara;

import java.io.IOException;
import java.sql.SQLException;

interface SqlFunction extends FunctionBase {
   Object apply(Object input) throws IOException, SQLException;
}
