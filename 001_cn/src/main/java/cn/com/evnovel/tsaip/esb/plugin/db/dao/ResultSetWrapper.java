/*
 * Forwards every ResultSet method it declares to the result set given to its constructor, passing
 * the same arguments. It returns that result set's value and lets its SQLException propagate
 * unchanged. The wrapper keeps no state of its own, so the cursor position, the current row,
 * warnings and the closed flag all live in the wrapped result set. A call made through either
 * object is therefore seen by the other.
 */
package cn.com.evnovel.tsaip.esb.plugin.db.dao;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * 结果集包装：把驱动的结果集原样委托出去，供 CachedRowSet.populate 复制数据
 */
@SuppressWarnings("deprecation")
public class ResultSetWrapper implements ResultSet {

	/**
	 * This is the only field, set once and never checked for null; a null passed in shows up as a
	 * NullPointerException on the first forwarded call.
	 */
	private final ResultSet rs;

	/**
	 * Does not move the cursor, so the wrapper starts at whatever row the wrapped result set is
	 * already on.
	 */
	public ResultSetWrapper(ResultSet rs) {
		this.rs = rs;
	}

	/**
	 * Per the ResultSet contract, a positive row counts from the start (1 is the first row) and a
	 * negative one counts from the end (-1 is the last row).
	 */
	public boolean absolute(int arg0) throws SQLException {
		return rs.absolute(arg0);
	}

	/**
	 * This and the other scrolling moves need a scrollable result set; on a forward-only one the
	 * driver throws, and the wrapper adds no check of its own.
	 */
	public void afterLast() throws SQLException {
		rs.afterLast();
	}

	public void beforeFirst() throws SQLException {
		rs.beforeFirst();
	}

	/**
	 * Discards changes made with the update methods to the current row, provided updateRow has not
	 * already sent them.
	 */
	public void cancelRowUpdates() throws SQLException {
		rs.cancelRowUpdates();
	}

	public void clearWarnings() throws SQLException {
		rs.clearWarnings();
	}

	/**
	 * Closes the wrapped result set itself, so no one can read rows from it afterwards through
	 * either reference.
	 */
	public void close() throws SQLException {
		rs.close();
	}

	public void deleteRow() throws SQLException {
		rs.deleteRow();
	}

	/**
	 * The returned index is 1-based, like every int column argument in this class.
	 */
	public int findColumn(String arg0) throws SQLException {
		return rs.findColumn(arg0);
	}

	public boolean first() throws SQLException {
		return rs.first();
	}

	public Array getArray(String arg0) throws SQLException {
		return rs.getArray(arg0);
	}

	public Array getArray(int arg0) throws SQLException {
		return rs.getArray(arg0);
	}

	public InputStream getAsciiStream(String arg0) throws SQLException {
		return rs.getAsciiStream(arg0);
	}

	public InputStream getAsciiStream(int arg0) throws SQLException {
		return rs.getAsciiStream(arg0);
	}

	/**
	 * This scale-taking form is deprecated in JDBC, which the class-level SuppressWarnings covers;
	 * the driver applies the scale, not this wrapper.
	 */
	public BigDecimal getBigDecimal(String arg0, int arg1) throws SQLException {
		return rs.getBigDecimal(arg0, arg1);
	}

	public BigDecimal getBigDecimal(String arg0) throws SQLException {
		return rs.getBigDecimal(arg0);
	}

	public BigDecimal getBigDecimal(int arg0, int arg1) throws SQLException {
		return rs.getBigDecimal(arg0, arg1);
	}

	public BigDecimal getBigDecimal(int arg0) throws SQLException {
		return rs.getBigDecimal(arg0);
	}

	public InputStream getBinaryStream(String arg0) throws SQLException {
		return rs.getBinaryStream(arg0);
	}

	public InputStream getBinaryStream(int arg0) throws SQLException {
		return rs.getBinaryStream(arg0);
	}

	public Blob getBlob(String arg0) throws SQLException {
		return rs.getBlob(arg0);
	}

	public Blob getBlob(int arg0) throws SQLException {
		return rs.getBlob(arg0);
	}

	/**
	 * Primitive getters return false, 0 or 0.0 for SQL NULL; only a wasNull call made straight
	 * afterwards tells a NULL apart from a real zero.
	 */
	public boolean getBoolean(String arg0) throws SQLException {
		return rs.getBoolean(arg0);
	}

	public boolean getBoolean(int arg0) throws SQLException {
		return rs.getBoolean(arg0);
	}

	public byte getByte(String arg0) throws SQLException {
		return rs.getByte(arg0);
	}

	public byte getByte(int arg0) throws SQLException {
		return rs.getByte(arg0);
	}

	public byte[] getBytes(String arg0) throws SQLException {
		return rs.getBytes(arg0);
	}

	public byte[] getBytes(int arg0) throws SQLException {
		return rs.getBytes(arg0);
	}

	/**
	 * Readers and streams read from the current row of the wrapped result set, so they should be
	 * consumed before the cursor moves.
	 */
	public Reader getCharacterStream(String arg0) throws SQLException {
		return rs.getCharacterStream(arg0);
	}

	public Reader getCharacterStream(int arg0) throws SQLException {
		return rs.getCharacterStream(arg0);
	}

	public Clob getClob(String arg0) throws SQLException {
		return rs.getClob(arg0);
	}

	public Clob getClob(int arg0) throws SQLException {
		return rs.getClob(arg0);
	}

	/**
	 * A value of CONCUR_READ_ONLY means the update methods further down cannot change rows.
	 */
	public int getConcurrency() throws SQLException {
		return rs.getConcurrency();
	}

	public String getCursorName() throws SQLException {
		return rs.getCursorName();
	}

	/**
	 * The Calendar supplies the time zone the driver uses to build the date when the column stores
	 * none.
	 */
	public Date getDate(String arg0, Calendar arg1) throws SQLException {
		return rs.getDate(arg0, arg1);
	}

	public Date getDate(String arg0) throws SQLException {
		return rs.getDate(arg0);
	}

	public Date getDate(int arg0, Calendar arg1) throws SQLException {
		return rs.getDate(arg0, arg1);
	}

	public Date getDate(int arg0) throws SQLException {
		return rs.getDate(arg0);
	}

	public double getDouble(String arg0) throws SQLException {
		return rs.getDouble(arg0);
	}

	public double getDouble(int arg0) throws SQLException {
		return rs.getDouble(arg0);
	}

	/**
	 * The fetch direction and fetch size are hints kept by the wrapped result set; the wrapper
	 * never buffers rows itself.
	 */
	public int getFetchDirection() throws SQLException {
		return rs.getFetchDirection();
	}

	public int getFetchSize() throws SQLException {
		return rs.getFetchSize();
	}

	public float getFloat(String arg0) throws SQLException {
		return rs.getFloat(arg0);
	}

	public float getFloat(int arg0) throws SQLException {
		return rs.getFloat(arg0);
	}

	public int getHoldability() throws SQLException {
		return rs.getHoldability();
	}

	public int getInt(String arg0) throws SQLException {
		return rs.getInt(arg0);
	}

	public int getInt(int arg0) throws SQLException {
		return rs.getInt(arg0);
	}

	public long getLong(String arg0) throws SQLException {
		return rs.getLong(arg0);
	}

	public long getLong(int arg0) throws SQLException {
		return rs.getLong(arg0);
	}

	/**
	 * The metadata describes the wrapped result set, so its column count and labels match what the
	 * getters here return.
	 */
	public ResultSetMetaData getMetaData() throws SQLException {
		return rs.getMetaData();
	}

	public Reader getNCharacterStream(String arg0) throws SQLException {
		return rs.getNCharacterStream(arg0);
	}

	public Reader getNCharacterStream(int arg0) throws SQLException {
		return rs.getNCharacterStream(arg0);
	}

	public NClob getNClob(String arg0) throws SQLException {
		return rs.getNClob(arg0);
	}

	public NClob getNClob(int arg0) throws SQLException {
		return rs.getNClob(arg0);
	}

	public String getNString(String arg0) throws SQLException {
		return rs.getNString(arg0);
	}

	public String getNString(int arg0) throws SQLException {
		return rs.getNString(arg0);
	}

	/**
	 * The Class-taking forms ask the driver to convert the column to the given type, and the
	 * driver throws if it cannot.
	 */
	public <T> T getObject(String arg0, Class<T> arg1) throws SQLException {
		return rs.getObject(arg0, arg1);
	}

	/**
	 * The map supplies custom classes for SQL user-defined types and is passed to the driver
	 * untouched.
	 */
	public Object getObject(String arg0, Map<String, Class<?>> arg1) throws SQLException {
		return rs.getObject(arg0, arg1);
	}

	public Object getObject(String arg0) throws SQLException {
		return rs.getObject(arg0);
	}

	public <T> T getObject(int arg0, Class<T> arg1) throws SQLException {
		return rs.getObject(arg0, arg1);
	}

	public Object getObject(int arg0, Map<String, Class<?>> arg1) throws SQLException {
		return rs.getObject(arg0, arg1);
	}

	public Object getObject(int arg0) throws SQLException {
		return rs.getObject(arg0);
	}

	public Ref getRef(String arg0) throws SQLException {
		return rs.getRef(arg0);
	}

	public Ref getRef(int arg0) throws SQLException {
		return rs.getRef(arg0);
	}

	/**
	 * Returns 0 when there is no current row, for example before the first row or after the last.
	 */
	public int getRow() throws SQLException {
		return rs.getRow();
	}

	public RowId getRowId(String arg0) throws SQLException {
		return rs.getRowId(arg0);
	}

	public RowId getRowId(int arg0) throws SQLException {
		return rs.getRowId(arg0);
	}

	public SQLXML getSQLXML(String arg0) throws SQLException {
		return rs.getSQLXML(arg0);
	}

	public SQLXML getSQLXML(int arg0) throws SQLException {
		return rs.getSQLXML(arg0);
	}

	public short getShort(String arg0) throws SQLException {
		return rs.getShort(arg0);
	}

	public short getShort(int arg0) throws SQLException {
		return rs.getShort(arg0);
	}

	/**
	 * Returns the statement that produced the wrapped result set; that statement knows nothing of
	 * this wrapper.
	 */
	public Statement getStatement() throws SQLException {
		return rs.getStatement();
	}

	public String getString(String arg0) throws SQLException {
		return rs.getString(arg0);
	}

	public String getString(int arg0) throws SQLException {
		return rs.getString(arg0);
	}

	public Time getTime(String arg0, Calendar arg1) throws SQLException {
		return rs.getTime(arg0, arg1);
	}

	public Time getTime(String arg0) throws SQLException {
		return rs.getTime(arg0);
	}

	public Time getTime(int arg0, Calendar arg1) throws SQLException {
		return rs.getTime(arg0, arg1);
	}

	public Time getTime(int arg0) throws SQLException {
		return rs.getTime(arg0);
	}

	public Timestamp getTimestamp(String arg0, Calendar arg1) throws SQLException {
		return rs.getTimestamp(arg0, arg1);
	}

	public Timestamp getTimestamp(String arg0) throws SQLException {
		return rs.getTimestamp(arg0);
	}

	public Timestamp getTimestamp(int arg0, Calendar arg1) throws SQLException {
		return rs.getTimestamp(arg0, arg1);
	}

	public Timestamp getTimestamp(int arg0) throws SQLException {
		return rs.getTimestamp(arg0);
	}

	public int getType() throws SQLException {
		return rs.getType();
	}

	public URL getURL(String arg0) throws SQLException {
		return rs.getURL(arg0);
	}

	public URL getURL(int arg0) throws SQLException {
		return rs.getURL(arg0);
	}

	/**
	 * Deprecated in JDBC like the scaled getBigDecimal, and covered by the same suppression.
	 */
	public InputStream getUnicodeStream(String arg0) throws SQLException {
		return rs.getUnicodeStream(arg0);
	}

	public InputStream getUnicodeStream(int arg0) throws SQLException {
		return rs.getUnicodeStream(arg0);
	}

	/**
	 * Warnings build up on the wrapped result set, and clearWarnings above empties the same list.
	 */
	public SQLWarning getWarnings() throws SQLException {
		return rs.getWarnings();
	}

	public void insertRow() throws SQLException {
		rs.insertRow();
	}

	/**
	 * Per the contract, both this check and isBeforeFirst return false when the result set has no
	 * rows.
	 */
	public boolean isAfterLast() throws SQLException {
		return rs.isAfterLast();
	}

	public boolean isBeforeFirst() throws SQLException {
		return rs.isBeforeFirst();
	}

	public boolean isClosed() throws SQLException {
		return rs.isClosed();
	}

	public boolean isFirst() throws SQLException {
		return rs.isFirst();
	}

	public boolean isLast() throws SQLException {
		return rs.isLast();
	}

	/**
	 * The question is answered entirely by the wrapped result set.
	 */
	public boolean isWrapperFor(Class<?> arg0) throws SQLException {
		return rs.isWrapperFor(arg0);
	}

	public boolean last() throws SQLException {
		return rs.last();
	}

	/**
	 * The insert cycle runs in this order: moveToInsertRow, the update calls, insertRow, and then
	 * moveToCurrentRow to return to the row the cursor was on.
	 */
	public void moveToCurrentRow() throws SQLException {
		rs.moveToCurrentRow();
	}

	public void moveToInsertRow() throws SQLException {
		rs.moveToInsertRow();
	}

	/**
	 * Returns false once the rows run out; a loop that copies rows ends on this result.
	 */
	public boolean next() throws SQLException {
		return rs.next();
	}

	public boolean previous() throws SQLException {
		return rs.previous();
	}

	public void refreshRow() throws SQLException {
		rs.refreshRow();
	}

	/**
	 * An offset of 0 is valid and leaves the cursor on the same row.
	 */
	public boolean relative(int arg0) throws SQLException {
		return rs.relative(arg0);
	}

	/**
	 * Whether this check and the other two row-state checks ever return true depends on the driver
	 * detecting such changes.
	 */
	public boolean rowDeleted() throws SQLException {
		return rs.rowDeleted();
	}

	public boolean rowInserted() throws SQLException {
		return rs.rowInserted();
	}

	public boolean rowUpdated() throws SQLException {
		return rs.rowUpdated();
	}

	public void setFetchDirection(int arg0) throws SQLException {
		rs.setFetchDirection(arg0);
	}

	public void setFetchSize(int arg0) throws SQLException {
		rs.setFetchSize(arg0);
	}

	/**
	 * Goes to the wrapped result set, so unwrapping to the driver's own interfaces still works
	 * through this wrapper.
	 */
	public <T> T unwrap(Class<T> arg0) throws SQLException {
		return rs.unwrap(arg0);
	}

	/**
	 * Each update method changes only the current row or the insert row held by the wrapped result
	 * set. Nothing reaches the database until updateRow or insertRow is called.
	 */
	public void updateArray(String arg0, Array arg1) throws SQLException {
		rs.updateArray(arg0, arg1);
	}

	public void updateArray(int arg0, Array arg1) throws SQLException {
		rs.updateArray(arg0, arg1);
	}

	/**
	 * The int-length and long-length stream overloads are forwarded separately, so the driver sees
	 * exactly the overload the caller chose.
	 */
	public void updateAsciiStream(String arg0, InputStream arg1, int arg2) throws SQLException {
		rs.updateAsciiStream(arg0, arg1, arg2);
	}

	public void updateAsciiStream(String arg0, InputStream arg1, long arg2) throws SQLException {
		rs.updateAsciiStream(arg0, arg1, arg2);
	}

	/**
	 * The forms without a length leave the driver to read the stream to its end.
	 */
	public void updateAsciiStream(String arg0, InputStream arg1) throws SQLException {
		rs.updateAsciiStream(arg0, arg1);
	}

	public void updateAsciiStream(int arg0, InputStream arg1, int arg2) throws SQLException {
		rs.updateAsciiStream(arg0, arg1, arg2);
	}

	public void updateAsciiStream(int arg0, InputStream arg1, long arg2) throws SQLException {
		rs.updateAsciiStream(arg0, arg1, arg2);
	}

	public void updateAsciiStream(int arg0, InputStream arg1) throws SQLException {
		rs.updateAsciiStream(arg0, arg1);
	}

	public void updateBigDecimal(String arg0, BigDecimal arg1) throws SQLException {
		rs.updateBigDecimal(arg0, arg1);
	}

	public void updateBigDecimal(int arg0, BigDecimal arg1) throws SQLException {
		rs.updateBigDecimal(arg0, arg1);
	}

	public void updateBinaryStream(String arg0, InputStream arg1, int arg2) throws SQLException {
		rs.updateBinaryStream(arg0, arg1, arg2);
	}

	public void updateBinaryStream(String arg0, InputStream arg1, long arg2) throws SQLException {
		rs.updateBinaryStream(arg0, arg1, arg2);
	}

	public void updateBinaryStream(String arg0, InputStream arg1) throws SQLException {
		rs.updateBinaryStream(arg0, arg1);
	}

	public void updateBinaryStream(int arg0, InputStream arg1, int arg2) throws SQLException {
		rs.updateBinaryStream(arg0, arg1, arg2);
	}

	public void updateBinaryStream(int arg0, InputStream arg1, long arg2) throws SQLException {
		rs.updateBinaryStream(arg0, arg1, arg2);
	}

	public void updateBinaryStream(int arg0, InputStream arg1) throws SQLException {
		rs.updateBinaryStream(arg0, arg1);
	}

	/**
	 * A Blob can be given as a stream with or without a length, or as a Blob object; each form
	 * goes to the matching driver method.
	 */
	public void updateBlob(String arg0, InputStream arg1, long arg2) throws SQLException {
		rs.updateBlob(arg0, arg1, arg2);
	}

	public void updateBlob(String arg0, InputStream arg1) throws SQLException {
		rs.updateBlob(arg0, arg1);
	}

	public void updateBlob(String arg0, Blob arg1) throws SQLException {
		rs.updateBlob(arg0, arg1);
	}

	public void updateBlob(int arg0, InputStream arg1, long arg2) throws SQLException {
		rs.updateBlob(arg0, arg1, arg2);
	}

	public void updateBlob(int arg0, InputStream arg1) throws SQLException {
		rs.updateBlob(arg0, arg1);
	}

	public void updateBlob(int arg0, Blob arg1) throws SQLException {
		rs.updateBlob(arg0, arg1);
	}

	public void updateBoolean(String arg0, boolean arg1) throws SQLException {
		rs.updateBoolean(arg0, arg1);
	}

	public void updateBoolean(int arg0, boolean arg1) throws SQLException {
		rs.updateBoolean(arg0, arg1);
	}

	public void updateByte(String arg0, byte arg1) throws SQLException {
		rs.updateByte(arg0, arg1);
	}

	public void updateByte(int arg0, byte arg1) throws SQLException {
		rs.updateByte(arg0, arg1);
	}

	public void updateBytes(String arg0, byte[] arg1) throws SQLException {
		rs.updateBytes(arg0, arg1);
	}

	public void updateBytes(int arg0, byte[] arg1) throws SQLException {
		rs.updateBytes(arg0, arg1);
	}

	/**
	 * The character streams follow the same int/long/no-length pattern as the ASCII and binary
	 * streams above.
	 */
	public void updateCharacterStream(String arg0, Reader arg1, int arg2) throws SQLException {
		rs.updateCharacterStream(arg0, arg1, arg2);
	}

	public void updateCharacterStream(String arg0, Reader arg1, long arg2) throws SQLException {
		rs.updateCharacterStream(arg0, arg1, arg2);
	}

	public void updateCharacterStream(String arg0, Reader arg1) throws SQLException {
		rs.updateCharacterStream(arg0, arg1);
	}

	public void updateCharacterStream(int arg0, Reader arg1, int arg2) throws SQLException {
		rs.updateCharacterStream(arg0, arg1, arg2);
	}

	public void updateCharacterStream(int arg0, Reader arg1, long arg2) throws SQLException {
		rs.updateCharacterStream(arg0, arg1, arg2);
	}

	public void updateCharacterStream(int arg0, Reader arg1) throws SQLException {
		rs.updateCharacterStream(arg0, arg1);
	}

	/**
	 * The Clob and NClob updates mirror the Blob ones, but take a Reader instead of an
	 * InputStream.
	 */
	public void updateClob(String arg0, Reader arg1, long arg2) throws SQLException {
		rs.updateClob(arg0, arg1, arg2);
	}

	public void updateClob(String arg0, Reader arg1) throws SQLException {
		rs.updateClob(arg0, arg1);
	}

	public void updateClob(String arg0, Clob arg1) throws SQLException {
		rs.updateClob(arg0, arg1);
	}

	public void updateClob(int arg0, Reader arg1, long arg2) throws SQLException {
		rs.updateClob(arg0, arg1, arg2);
	}

	public void updateClob(int arg0, Reader arg1) throws SQLException {
		rs.updateClob(arg0, arg1);
	}

	public void updateClob(int arg0, Clob arg1) throws SQLException {
		rs.updateClob(arg0, arg1);
	}

	public void updateDate(String arg0, Date arg1) throws SQLException {
		rs.updateDate(arg0, arg1);
	}

	public void updateDate(int arg0, Date arg1) throws SQLException {
		rs.updateDate(arg0, arg1);
	}

	public void updateDouble(String arg0, double arg1) throws SQLException {
		rs.updateDouble(arg0, arg1);
	}

	public void updateDouble(int arg0, double arg1) throws SQLException {
		rs.updateDouble(arg0, arg1);
	}

	public void updateFloat(String arg0, float arg1) throws SQLException {
		rs.updateFloat(arg0, arg1);
	}

	public void updateFloat(int arg0, float arg1) throws SQLException {
		rs.updateFloat(arg0, arg1);
	}

	public void updateInt(String arg0, int arg1) throws SQLException {
		rs.updateInt(arg0, arg1);
	}

	public void updateInt(int arg0, int arg1) throws SQLException {
		rs.updateInt(arg0, arg1);
	}

	public void updateLong(String arg0, long arg1) throws SQLException {
		rs.updateLong(arg0, arg1);
	}

	public void updateLong(int arg0, long arg1) throws SQLException {
		rs.updateLong(arg0, arg1);
	}

	public void updateNCharacterStream(String arg0, Reader arg1, long arg2) throws SQLException {
		rs.updateNCharacterStream(arg0, arg1, arg2);
	}

	public void updateNCharacterStream(String arg0, Reader arg1) throws SQLException {
		rs.updateNCharacterStream(arg0, arg1);
	}

	public void updateNCharacterStream(int arg0, Reader arg1, long arg2) throws SQLException {
		rs.updateNCharacterStream(arg0, arg1, arg2);
	}

	public void updateNCharacterStream(int arg0, Reader arg1) throws SQLException {
		rs.updateNCharacterStream(arg0, arg1);
	}

	public void updateNClob(String arg0, Reader arg1, long arg2) throws SQLException {
		rs.updateNClob(arg0, arg1, arg2);
	}

	public void updateNClob(String arg0, Reader arg1) throws SQLException {
		rs.updateNClob(arg0, arg1);
	}

	public void updateNClob(String arg0, NClob arg1) throws SQLException {
		rs.updateNClob(arg0, arg1);
	}

	public void updateNClob(int arg0, Reader arg1, long arg2) throws SQLException {
		rs.updateNClob(arg0, arg1, arg2);
	}

	public void updateNClob(int arg0, Reader arg1) throws SQLException {
		rs.updateNClob(arg0, arg1);
	}

	public void updateNClob(int arg0, NClob arg1) throws SQLException {
		rs.updateNClob(arg0, arg1);
	}

	public void updateNString(String arg0, String arg1) throws SQLException {
		rs.updateNString(arg0, arg1);
	}

	public void updateNString(int arg0, String arg1) throws SQLException {
		rs.updateNString(arg0, arg1);
	}

	/**
	 * This is the way to store SQL NULL in a column, since the primitive update methods cannot
	 * express it.
	 */
	public void updateNull(String arg0) throws SQLException {
		rs.updateNull(arg0);
	}

	public void updateNull(int arg0) throws SQLException {
		rs.updateNull(arg0);
	}

	/**
	 * The int argument is the scale or length, which the driver applies to decimal and stream
	 * values.
	 */
	public void updateObject(String arg0, Object arg1, int arg2) throws SQLException {
		rs.updateObject(arg0, arg1, arg2);
	}

	public void updateObject(String arg0, Object arg1) throws SQLException {
		rs.updateObject(arg0, arg1);
	}

	public void updateObject(int arg0, Object arg1, int arg2) throws SQLException {
		rs.updateObject(arg0, arg1, arg2);
	}

	public void updateObject(int arg0, Object arg1) throws SQLException {
		rs.updateObject(arg0, arg1);
	}

	public void updateRef(String arg0, Ref arg1) throws SQLException {
		rs.updateRef(arg0, arg1);
	}

	public void updateRef(int arg0, Ref arg1) throws SQLException {
		rs.updateRef(arg0, arg1);
	}

	/**
	 * Sends the pending changes of the current row to the database; a cancelRowUpdates after this
	 * has nothing left to undo.
	 */
	public void updateRow() throws SQLException {
		rs.updateRow();
	}

	public void updateRowId(String arg0, RowId arg1) throws SQLException {
		rs.updateRowId(arg0, arg1);
	}

	public void updateRowId(int arg0, RowId arg1) throws SQLException {
		rs.updateRowId(arg0, arg1);
	}

	public void updateSQLXML(String arg0, SQLXML arg1) throws SQLException {
		rs.updateSQLXML(arg0, arg1);
	}

	public void updateSQLXML(int arg0, SQLXML arg1) throws SQLException {
		rs.updateSQLXML(arg0, arg1);
	}

	public void updateShort(String arg0, short arg1) throws SQLException {
		rs.updateShort(arg0, arg1);
	}

	public void updateShort(int arg0, short arg1) throws SQLException {
		rs.updateShort(arg0, arg1);
	}

	/**
	 * Like every update method here, this throws through the driver when the result set is
	 * read-only.
	 */
	public void updateString(String arg0, String arg1) throws SQLException {
		rs.updateString(arg0, arg1);
	}

	public void updateString(int arg0, String arg1) throws SQLException {
		rs.updateString(arg0, arg1);
	}

	public void updateTime(String arg0, Time arg1) throws SQLException {
		rs.updateTime(arg0, arg1);
	}

	public void updateTime(int arg0, Time arg1) throws SQLException {
		rs.updateTime(arg0, arg1);
	}

	public void updateTimestamp(String arg0, Timestamp arg1) throws SQLException {
		rs.updateTimestamp(arg0, arg1);
	}

	public void updateTimestamp(int arg0, Timestamp arg1) throws SQLException {
		rs.updateTimestamp(arg0, arg1);
	}

	/**
	 * Reports on the last getter called on the wrapped result set, by whatever code made that
	 * call, so it must come right after the getter it is checking.
	 */
	public boolean wasNull() throws SQLException {
		return rs.wasNull();
	}
}
