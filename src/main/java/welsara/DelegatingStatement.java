package welsara;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLType;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

import org.jetbrains.annotations.NotNull;

/**
 * A PreparedStatement that hands every call to the statement it wraps; subclasses change single
 * operations.
 */
class DelegatingStatement implements PreparedStatement {
   protected final PreparedStatement delegate;

   @Override
   public void addBatch() throws SQLException {
      this.delegate.addBatch();
   }

   @Override
   public void addBatch(String arg0) throws SQLException {
      this.delegate.addBatch(arg0);
   }

   @Override
   public void cancel() throws SQLException {
      this.delegate.cancel();
   }

   @Override
   public void clearBatch() throws SQLException {
      this.delegate.clearBatch();
   }

   @Override
   public void clearParameters() throws SQLException {
      this.delegate.clearParameters();
   }

   @Override
   public void clearWarnings() throws SQLException {
      this.delegate.clearWarnings();
   }

   @Override
   public void closeOnCompletion() throws SQLException {
      this.delegate.closeOnCompletion();
   }

   @Override
   public void close() throws SQLException {
      this.delegate.close();
   }

   @Override
   public String enquoteIdentifier(String arg0, boolean arg1) throws SQLException {
      return this.delegate.enquoteIdentifier(arg0, arg1);
   }

   @Override
   public String enquoteLiteral(String arg0) throws SQLException {
      return this.delegate.enquoteLiteral(arg0);
   }

   @Override
   public String enquoteNCharLiteral(String arg0) throws SQLException {
      return this.delegate.enquoteNCharLiteral(arg0);
   }

   @Override
   public int[] executeBatch() throws SQLException {
      return this.delegate.executeBatch();
   }

   @Override
   public long[] executeLargeBatch() throws SQLException {
      return this.delegate.executeLargeBatch();
   }

   @Override
   public long executeLargeUpdate() throws SQLException {
      return this.delegate.executeLargeUpdate();
   }

   @Override
   public long executeLargeUpdate(String arg0, int[] arg1) throws SQLException {
      return this.delegate.executeLargeUpdate(arg0, arg1);
   }

   @Override
   public long executeLargeUpdate(String arg0, String[] arg1) throws SQLException {
      return this.delegate.executeLargeUpdate(arg0, arg1);
   }

   @Override
   public long executeLargeUpdate(String arg0, int arg1) throws SQLException {
      return this.delegate.executeLargeUpdate(arg0, arg1);
   }

   @Override
   public long executeLargeUpdate(String arg0) throws SQLException {
      return this.delegate.executeLargeUpdate(arg0);
   }

   @Override
   public ResultSet executeQuery() throws SQLException {
      return this.delegate.executeQuery();
   }

   @Override
   public ResultSet executeQuery(String arg0) throws SQLException {
      return this.delegate.executeQuery(arg0);
   }

   @Override
   public int executeUpdate() throws SQLException {
      return this.delegate.executeUpdate();
   }

   @Override
   public int executeUpdate(String arg0, int[] arg1) throws SQLException {
      return this.delegate.executeUpdate(arg0, arg1);
   }

   @Override
   public int executeUpdate(String arg0, String[] arg1) throws SQLException {
      return this.delegate.executeUpdate(arg0, arg1);
   }

   @Override
   public int executeUpdate(String arg0, int arg1) throws SQLException {
      return this.delegate.executeUpdate(arg0, arg1);
   }

   @Override
   public int executeUpdate(String arg0) throws SQLException {
      return this.delegate.executeUpdate(arg0);
   }

   @Override
   public boolean execute() throws SQLException {
      return this.delegate.execute();
   }

   @Override
   public boolean execute(String arg0, int[] arg1) throws SQLException {
      return this.delegate.execute(arg0, arg1);
   }

   @Override
   public boolean execute(String arg0, String[] arg1) throws SQLException {
      return this.delegate.execute(arg0, arg1);
   }

   @Override
   public boolean execute(String arg0, int arg1) throws SQLException {
      return this.delegate.execute(arg0, arg1);
   }

   @Override
   public boolean execute(String arg0) throws SQLException {
      return this.delegate.execute(arg0);
   }

   @Override
   public Connection getConnection() throws SQLException {
      return this.delegate.getConnection();
   }

   @Override
   public int getFetchDirection() throws SQLException {
      return this.delegate.getFetchDirection();
   }

   @Override
   public int getFetchSize() throws SQLException {
      return this.delegate.getFetchSize();
   }

   @Override
   public ResultSet getGeneratedKeys() throws SQLException {
      return this.delegate.getGeneratedKeys();
   }

   @Override
   public long getLargeMaxRows() throws SQLException {
      return this.delegate.getLargeMaxRows();
   }

   @Override
   public long getLargeUpdateCount() throws SQLException {
      return this.delegate.getLargeUpdateCount();
   }

   @Override
   public int getMaxFieldSize() throws SQLException {
      return this.delegate.getMaxFieldSize();
   }

   @Override
   public int getMaxRows() throws SQLException {
      return this.delegate.getMaxRows();
   }

   @Override
   public ResultSetMetaData getMetaData() throws SQLException {
      return this.delegate.getMetaData();
   }

   @Override
   public boolean getMoreResults() throws SQLException {
      return this.delegate.getMoreResults();
   }

   @Override
   public boolean getMoreResults(int arg0) throws SQLException {
      return this.delegate.getMoreResults(arg0);
   }

   @Override
   public ParameterMetaData getParameterMetaData() throws SQLException {
      return this.delegate.getParameterMetaData();
   }

   @Override
   public int getQueryTimeout() throws SQLException {
      return this.delegate.getQueryTimeout();
   }

   @Override
   public int getResultSetConcurrency() throws SQLException {
      return this.delegate.getResultSetConcurrency();
   }

   @Override
   public int getResultSetHoldability() throws SQLException {
      return this.delegate.getResultSetHoldability();
   }

   @Override
   public int getResultSetType() throws SQLException {
      return this.delegate.getResultSetType();
   }

   @Override
   public ResultSet getResultSet() throws SQLException {
      return this.delegate.getResultSet();
   }

   @Override
   public int getUpdateCount() throws SQLException {
      return this.delegate.getUpdateCount();
   }

   @Override
   public SQLWarning getWarnings() throws SQLException {
      return this.delegate.getWarnings();
   }

   @Override
   public boolean isCloseOnCompletion() throws SQLException {
      return this.delegate.isCloseOnCompletion();
   }

   @Override
   public boolean isClosed() throws SQLException {
      return this.delegate.isClosed();
   }

   @Override
   public boolean isPoolable() throws SQLException {
      return this.delegate.isPoolable();
   }

   @Override
   public boolean isSimpleIdentifier(String arg0) throws SQLException {
      return this.delegate.isSimpleIdentifier(arg0);
   }

   @Override
   public boolean isWrapperFor(Class<?> arg0) throws SQLException {
      return this.delegate.isWrapperFor(arg0);
   }

   @Override
   public void setArray(int arg0, Array arg1) throws SQLException {
      this.delegate.setArray(arg0, arg1);
   }

   @Override
   public void setAsciiStream(int arg0, InputStream arg1, int arg2) throws SQLException {
      this.delegate.setAsciiStream(arg0, arg1, arg2);
   }

   @Override
   public void setAsciiStream(int arg0, InputStream arg1, long arg2) throws SQLException {
      this.delegate.setAsciiStream(arg0, arg1, arg2);
   }

   @Override
   public void setAsciiStream(int arg0, InputStream arg1) throws SQLException {
      this.delegate.setAsciiStream(arg0, arg1);
   }

   @Override
   public void setBigDecimal(int arg0, java.math.BigDecimal arg1) throws SQLException {
      this.delegate.setBigDecimal(arg0, arg1);
   }

   @Override
   public void setBinaryStream(int arg0, InputStream arg1, int arg2) throws SQLException {
      this.delegate.setBinaryStream(arg0, arg1, arg2);
   }

   @Override
   public void setBinaryStream(int arg0, InputStream arg1, long arg2) throws SQLException {
      this.delegate.setBinaryStream(arg0, arg1, arg2);
   }

   @Override
   public void setBinaryStream(int arg0, InputStream arg1) throws SQLException {
      this.delegate.setBinaryStream(arg0, arg1);
   }

   @Override
   public void setBlob(int arg0, InputStream arg1, long arg2) throws SQLException {
      this.delegate.setBlob(arg0, arg1, arg2);
   }

   @Override
   public void setBlob(int arg0, InputStream arg1) throws SQLException {
      this.delegate.setBlob(arg0, arg1);
   }

   @Override
   public void setBlob(int arg0, Blob arg1) throws SQLException {
      this.delegate.setBlob(arg0, arg1);
   }

   @Override
   public void setBoolean(int arg0, boolean arg1) throws SQLException {
      this.delegate.setBoolean(arg0, arg1);
   }

   @Override
   public void setByte(int arg0, byte arg1) throws SQLException {
      this.delegate.setByte(arg0, arg1);
   }

   @Override
   public void setBytes(int arg0, byte[] arg1) throws SQLException {
      this.delegate.setBytes(arg0, arg1);
   }

   @Override
   public void setCharacterStream(int arg0, Reader arg1, int arg2) throws SQLException {
      this.delegate.setCharacterStream(arg0, arg1, arg2);
   }

   @Override
   public void setCharacterStream(int arg0, Reader arg1, long arg2) throws SQLException {
      this.delegate.setCharacterStream(arg0, arg1, arg2);
   }

   @Override
   public void setCharacterStream(int arg0, Reader arg1) throws SQLException {
      this.delegate.setCharacterStream(arg0, arg1);
   }

   @Override
   public void setClob(int arg0, Reader arg1, long arg2) throws SQLException {
      this.delegate.setClob(arg0, arg1, arg2);
   }

   @Override
   public void setClob(int arg0, Reader arg1) throws SQLException {
      this.delegate.setClob(arg0, arg1);
   }

   @Override
   public void setClob(int arg0, Clob arg1) throws SQLException {
      this.delegate.setClob(arg0, arg1);
   }

   @Override
   public void setCursorName(String arg0) throws SQLException {
      this.delegate.setCursorName(arg0);
   }

   @Override
   public void setDate(int arg0, Date arg1, Calendar arg2) throws SQLException {
      this.delegate.setDate(arg0, arg1, arg2);
   }

   @Override
   public void setDate(int arg0, Date arg1) throws SQLException {
      this.delegate.setDate(arg0, arg1);
   }

   @Override
   public void setDouble(int arg0, double arg1) throws SQLException {
      this.delegate.setDouble(arg0, arg1);
   }

   @Override
   public void setEscapeProcessing(boolean arg0) throws SQLException {
      this.delegate.setEscapeProcessing(arg0);
   }

   @Override
   public void setFetchDirection(int arg0) throws SQLException {
      this.delegate.setFetchDirection(arg0);
   }

   @Override
   public void setFetchSize(int arg0) throws SQLException {
      this.delegate.setFetchSize(arg0);
   }

   @Override
   public void setFloat(int arg0, float arg1) throws SQLException {
      this.delegate.setFloat(arg0, arg1);
   }

   @Override
   public void setInt(int arg0, int arg1) throws SQLException {
      this.delegate.setInt(arg0, arg1);
   }

   @Override
   public void setLargeMaxRows(long arg0) throws SQLException {
      this.delegate.setLargeMaxRows(arg0);
   }

   @Override
   public void setLong(int arg0, long arg1) throws SQLException {
      this.delegate.setLong(arg0, arg1);
   }

   @Override
   public void setMaxFieldSize(int arg0) throws SQLException {
      this.delegate.setMaxFieldSize(arg0);
   }

   @Override
   public void setMaxRows(int arg0) throws SQLException {
      this.delegate.setMaxRows(arg0);
   }

   @Override
   public void setNCharacterStream(int arg0, Reader arg1, long arg2) throws SQLException {
      this.delegate.setNCharacterStream(arg0, arg1, arg2);
   }

   @Override
   public void setNCharacterStream(int arg0, Reader arg1) throws SQLException {
      this.delegate.setNCharacterStream(arg0, arg1);
   }

   @Override
   public void setNClob(int arg0, Reader arg1, long arg2) throws SQLException {
      this.delegate.setNClob(arg0, arg1, arg2);
   }

   @Override
   public void setNClob(int arg0, Reader arg1) throws SQLException {
      this.delegate.setNClob(arg0, arg1);
   }

   @Override
   public void setNClob(int arg0, NClob arg1) throws SQLException {
      this.delegate.setNClob(arg0, arg1);
   }

   @Override
   public void setNString(int arg0, String arg1) throws SQLException {
      this.delegate.setNString(arg0, arg1);
   }

   @Override
   public void setNull(int arg0, int arg1, String arg2) throws SQLException {
      this.delegate.setNull(arg0, arg1, arg2);
   }

   @Override
   public void setNull(int arg0, int arg1) throws SQLException {
      this.delegate.setNull(arg0, arg1);
   }

   @Override
   public void setObject(int arg0, Object arg1, int arg2, int arg3) throws SQLException {
      this.delegate.setObject(arg0, arg1, arg2, arg3);
   }

   @Override
   public void setObject(int arg0, Object arg1, int arg2) throws SQLException {
      this.delegate.setObject(arg0, arg1, arg2);
   }

   @Override
   public void setObject(int arg0, Object arg1, SQLType arg2, int arg3) throws SQLException {
      this.delegate.setObject(arg0, arg1, arg2, arg3);
   }

   @Override
   public void setObject(int arg0, Object arg1, SQLType arg2) throws SQLException {
      this.delegate.setObject(arg0, arg1, arg2);
   }

   @Override
   public void setObject(int arg0, Object arg1) throws SQLException {
      this.delegate.setObject(arg0, arg1);
   }

   @Override
   public void setPoolable(boolean arg0) throws SQLException {
      this.delegate.setPoolable(arg0);
   }

   @Override
   public void setQueryTimeout(int arg0) throws SQLException {
      this.delegate.setQueryTimeout(arg0);
   }

   @Override
   public void setRef(int arg0, Ref arg1) throws SQLException {
      this.delegate.setRef(arg0, arg1);
   }

   @Override
   public void setRowId(int arg0, RowId arg1) throws SQLException {
      this.delegate.setRowId(arg0, arg1);
   }

   @Override
   public void setSQLXML(int arg0, SQLXML arg1) throws SQLException {
      this.delegate.setSQLXML(arg0, arg1);
   }

   @Override
   public void setShort(int arg0, short arg1) throws SQLException {
      this.delegate.setShort(arg0, arg1);
   }

   @Override
   public void setString(int arg0, String arg1) throws SQLException {
      this.delegate.setString(arg0, arg1);
   }

   @Override
   public void setTime(int arg0, Time arg1, Calendar arg2) throws SQLException {
      this.delegate.setTime(arg0, arg1, arg2);
   }

   @Override
   public void setTime(int arg0, Time arg1) throws SQLException {
      this.delegate.setTime(arg0, arg1);
   }

   @Override
   public void setTimestamp(int arg0, Timestamp arg1, Calendar arg2) throws SQLException {
      this.delegate.setTimestamp(arg0, arg1, arg2);
   }

   @Override
   public void setTimestamp(int arg0, Timestamp arg1) throws SQLException {
      this.delegate.setTimestamp(arg0, arg1);
   }

   @Override
   public void setURL(int arg0, URL arg1) throws SQLException {
      this.delegate.setURL(arg0, arg1);
   }

   @Override
   public void setUnicodeStream(int arg0, InputStream arg1, int arg2) throws SQLException {
      this.delegate.setUnicodeStream(arg0, arg1, arg2);
   }

   @Override
   public <T> T unwrap(Class<T> arg0) throws SQLException {
      return this.delegate.unwrap(arg0);
   }

   public DelegatingStatement(@NotNull PreparedStatement delegate) {
      this.delegate = delegate;
   }
}
