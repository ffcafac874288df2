/*
 * Implements the database on Room's runtime for a single `history` table at schema version 2. It
 * lazily hands out one HistoryDao bound to itself and wipes the table in clearAllTables. It also
 * builds the SQLite open helper whose delegate creates, drops, validates and opens that table.
 * Room calls createOpenHelper and createInvalidationTracker while initialising the database; the
 * open callback later stores the live connection and starts change tracking.
 */
package pelnoza.com.speedtest.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so the unsynchronized first null check in historyDao sees a fully built instance
  // published by another thread.
  private volatile HistoryDao historyDaoInstance;

  @Override
  public HistoryDao historyDao() {
    if (historyDaoInstance != null) {
      return historyDaoInstance;
    } else {
      // Double-checked locking: after creation the fast path skips the lock, and the second check
      // inside it stops two threads that both passed the first check from building two DAOs.
      synchronized(this) {
        if(historyDaoInstance == null) {
          historyDaoInstance = new HistoryDao_Impl(this);
        }
        return historyDaoInstance;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the delete, checkpoint and VACUUM below block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the delete throws, endTransaction in the finally block rolls it back because
      // setTransactionSuccessful was never reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM runs only after the transaction has ended and is skipped while a caller's enclosing
      // transaction is still open, because SQLite refuses to VACUUM inside a transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and only "history" is
    // watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "history");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 2 is the schema version; a database stored at another version with no migration goes
    // through dropAllTables and then createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // This column list must stay identical to the one checked in onValidateSchema, or later
        // opens fail validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`hid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ping` TEXT, `downloadSpeed` TEXT, `uploadSpeed` TEXT, `date_` TEXT, `hostLocation` TEXT, `isp` TEXT, `distance_` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash in row 42 of the master table, where it is compared on
        // later opens to spot a changed schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cd65df4c9592c1ce8f3a36e707ddf4fe')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `history`");
        // Each registered RoomDatabase.Callback is told the data was wiped; mCallbacks is null
        // when none were added.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the invalidation tracker starts and before user
        // callbacks run, since both work on it.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape: hid is the only NOT NULL column and the primary key at position 1; every
        // other column is nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(8);
        _columnsHistory.put("hid", new TableInfo.Column("hid", "INTEGER", true, 1, null, 1));
        _columnsHistory.put("ping", new TableInfo.Column("ping", "TEXT", false, 0, null, 1));
        _columnsHistory.put("downloadSpeed", new TableInfo.Column("downloadSpeed", "TEXT", false, 0, null, 1));
        _columnsHistory.put("uploadSpeed", new TableInfo.Column("uploadSpeed", "TEXT", false, 0, null, 1));
        _columnsHistory.put("date_", new TableInfo.Column("date_", "TEXT", false, 0, null, 1));
        _columnsHistory.put("hostLocation", new TableInfo.Column("hostLocation", "TEXT", false, 0, null, 1));
        _columnsHistory.put("isp", new TableInfo.Column("isp", "TEXT", false, 0, null, 1));
        _columnsHistory.put("distance_", new TableInfo.Column("distance_", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistory = new TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final TableInfo _existingHistory = TableInfo.read(_db, "history");
        // Any difference in columns, types, nullability, keys or indices fails the open with a
        // message showing the expected and found descriptions.
        if (! _infoHistory.equals(_existingHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "history(pelnoza.com.speedtest.database.History).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "cd65df4c9592c1ce8f3a36e707ddf4fe", "423ef58067a1927467375ff35cff2090");
    // Wraps the delegate in the configured helper factory under the database name, so create,
    // migrate and open events all reach _openCallback.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

}
