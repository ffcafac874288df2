/*
 * Carries out HistoryDao on the `history` table through the RoomDatabase passed in by the
 * database's historyDao. Statements are prepared once in the constructor and reused: the insertion
 * adapter binds each History field to a parameter, and each delete acquires its shared statement,
 * runs it inside its own transaction and then releases it. getAllHistory builds History objects
 * straight from a cursor, newest date first.
 */
package pelnoza.com.speedtest.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDao_Impl implements HistoryDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<History> insertionAdapter;

  // A shared statement is compiled once and must be released after each acquire so the next caller
  // can reuse it.
  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement deleteByIdStatement;

  public HistoryDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<History>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a hid of 0 into NULL so SQLite assigns the next AUTOINCREMENT key,
        // e.g. a new History with hid 0 becomes row 1 in an empty table; a non-zero hid is stored
        // as given, and a duplicate one aborts with a constraint error.
        return "INSERT OR ABORT INTO `history` (`hid`,`ping`,`downloadSpeed`,`uploadSpeed`,`date_`,`hostLocation`,`isp`,`distance_`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, History value) {
        // hid is a primitive and always bound; each text field below binds NULL when absent, since
        // bindString rejects null.
        stmt.bindLong(1, value.getHid());

        if (value.getPing() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPing());
        }

        if (value.getDownloadSpeed() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDownloadSpeed());
        }

        if (value.getUploadSpeed() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUploadSpeed());
        }

        if (value.getDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate());
        }

        if (value.getHostLocation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHostLocation());
        }

        if (value.getIsp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIsp());
        }

        if (value.getDistance() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDistance());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE from history";
        return query;
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // History matches the `history` table because SQLite table names are case-insensitive.
        final String query = "DELETE from History where hid = ?";
        return query;
      }
    };
  }

  @Override
  public void insert(History... history) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All rows of one call share a transaction: if any row fails, none of them are kept; an
      // empty array inserts nothing.
      insertionAdapter.insert(history);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      // Returns the number of rows removed, 0 for an empty table.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      // Released in finally so the shared statement is returned for reuse even when the delete
      // throws.
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public int deleteById(int id) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    // An id with no matching row leaves the table unchanged and returns 0.
    _stmt.bindLong(1, id);
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public List<History> getAllHistory() {
    // datetime(date_) parses the stored text so rows sort by time rather than by string; a date_
    // it cannot parse yields NULL, which sorts last under DESC.
    final String _sql = "SELECT * FROM HISTORY  order by datetime(date_) desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Indices are looked up by name once, so the loop does not depend on the column order of
      // SELECT *; a missing column throws.
      final int _cursorIndexOfHid = CursorUtil.getColumnIndexOrThrow(_cursor, "hid");
      final int _cursorIndexOfPing = CursorUtil.getColumnIndexOrThrow(_cursor, "ping");
      final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSpeed");
      final int _cursorIndexOfUploadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadSpeed");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_");
      final int _cursorIndexOfHostLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "hostLocation");
      final int _cursorIndexOfIsp = CursorUtil.getColumnIndexOrThrow(_cursor, "isp");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_");
      // An empty table yields an empty list, never null.
      final List<History> _result = new ArrayList<History>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpPing;
        _tmpPing = _cursor.getString(_cursorIndexOfPing);
        final String _tmpDownloadSpeed;
        _tmpDownloadSpeed = _cursor.getString(_cursorIndexOfDownloadSpeed);
        final String _tmpUploadSpeed;
        _tmpUploadSpeed = _cursor.getString(_cursorIndexOfUploadSpeed);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final String _tmpHostLocation;
        _tmpHostLocation = _cursor.getString(_cursorIndexOfHostLocation);
        final String _tmpIsp;
        _tmpIsp = _cursor.getString(_cursorIndexOfIsp);
        final String _tmpDistance;
        _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
        final History _item;
        // The constructor takes only the text fields; hid is set afterwards from the same row.
        _item = new History(_tmpPing,_tmpDownloadSpeed,_tmpUploadSpeed,_tmpDate,_tmpHostLocation,_tmpIsp,_tmpDistance);
        final int _tmpHid;
        _tmpHid = _cursor.getInt(_cursorIndexOfHid);
        _item.setHid(_tmpHid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally keeps both from leaking when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
