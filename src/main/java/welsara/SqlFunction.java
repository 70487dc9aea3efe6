/*
 * Single-method callback that may throw IOException or SQLException.
 */
package welsara;

import java.io.IOException;
import java.sql.SQLException;

import kotlin.jvm.internal.FunctionBase;

interface SqlFunction extends FunctionBase {
   Object apply(Object input) throws IOException, SQLException;
}
