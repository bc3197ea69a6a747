/*
 * Supplies the Room database implementation for a single table, newspaper_table. createOpenHelper
 * wires a RoomOpenHelper delegate that creates, validates and opens that table at schema version
 * 2, then hands the delegate to the configured SQLite helper factory. Once the database is opened,
 * onOpen stores the handle that the invalidation tracker and later queries rely on. Migrations
 * come from one auto-migration, and the DAO is built lazily on first request and shared after
 * that.
 */
package nl.selsaren.newspaperreader.data;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import newspaper.dao.IssueDao;
import newspaper.dao.NewspaperDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import migrations.NewspaperAutoMigration;


public final class NewspaperDatabase_Impl extends NewspaperDatabase {
    /**
     * Written only under the lock in getIssueDao(); it is volatile so a thread that skips the lock
     * still sees a fully constructed instance.
     */
    public volatile NewspaperDao issueDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // Only newspaper_table is observed; the empty maps mean there are no FTS shadow tables and
        // no views whose changes must be mapped onto it.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "newspaper_table");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 passed here is the schema version; the first string after the delegate equals the
        // identity hash written in createAllTables(), which RoomOpenHelper compares against the
        // stored value when opening.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // lastPageSeen carries DEFAULT 0 so rows added by a migration get a value; the
                // check in onValidateSchema() expects that same default.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `newspaper_table` (`id` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `publicationDate` TEXT NOT NULL, `downloadedDate` TEXT, `isZipFileDownloaded` INTEGER NOT NULL, `unzipAttemptCount` INTEGER NOT NULL, `packageDirectory` TEXT, `lastPageSeen` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row under the fixed id, so recreating the
                // tables overwrites the stored hash rather than adding a second row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b2aa87ce7e5971fa39ec3cf382698c78')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the entity table is dropped; room_master_table stays in place.
                _db.execSQL("DROP TABLE IF EXISTS `newspaper_table`");

                List<? extends RoomDatabase.Callback> _callbacks = NewspaperDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    int _size = _callbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        _callbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                List<? extends RoomDatabase.Callback> _callbacks = NewspaperDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    int _size = _callbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        _callbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open database is stored before internalInitInvalidationTracker() and the callbacks run, so both see it as
                // current.
                NewspaperDatabase_Impl.this.mDatabase = _db;
                NewspaperDatabase_Impl.this.internalInitInvalidationTracker(_db);
                List<? extends RoomDatabase.Callback> _callbacks = NewspaperDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    int _size = _callbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        _callbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Drops Room's FTS content-sync triggers before migrations alter any tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The expected shape mirrors the CREATE statement column by column. A true flag
                // means NOT NULL, 1 marks id as the first primary-key column and 0 marks every
                // other column, and only lastPageSeen carries a default, "0", matching DEFAULT 0.
                final HashMap<String, TableInfo.Column> _columnsNewspaperTableList = new HashMap<String, TableInfo.Column>(8);
                _columnsNewspaperTableList.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String) null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewspaperTableList.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", true, 0, (String) null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewspaperTableList.put("publicationDate", new TableInfo.Column("publicationDate", "TEXT", true, 0, (String) null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewspaperTableList.put("downloadedDate", new TableInfo.Column("downloadedDate", "TEXT", false, 0, (String) null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewspaperTableList.put("isZipFileDownloaded", new TableInfo.Column("isZipFileDownloaded", "INTEGER", true, 0, (String) null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewspaperTableList.put("unzipAttemptCount", new TableInfo.Column("unzipAttemptCount", "INTEGER", true, 0, (String) null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewspaperTableList.put("packageDirectory", new TableInfo.Column("packageDirectory", "TEXT", false, 0, (String) null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewspaperTableList.put("lastPageSeen", new TableInfo.Column("lastPageSeen", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNewspaperTableList = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNewspaperTableList = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNewspaperTableList = new TableInfo("newspaper_table", _columnsNewspaperTableList, _foreignKeysNewspaperTableList, _indicesNewspaperTableList);
                // Reads the table's actual columns, foreign keys and indices from the open file.
                // TableInfo.equals compares them with the expected description, so any drift, such
                // as a missing default on lastPageSeen, makes validation fail.
                final TableInfo _existingNewspaperTableList = TableInfo.read(_db, "newspaper_table");
                if (!_infoNewspaperTableList.equals(_existingNewspaperTableList)) {
                    // The message names the entity class and prints both descriptions, so a
                    // failing open shows exactly which column differs.
                    return new RoomOpenHelper.ValidationResult(false, "newspaper_table(nl.selsaren.newspaperreader.data.dto.IssueEntity).\n Expected:\n" + _infoNewspaperTableList + "\n" + " Found:\n" + _existingNewspaperTableList);
                }
                return new RoomOpenHelper.ValidationResult(true, (String) null);
            }
        }, "b2aa87ce7e5971fa39ec3cf382698c78", "0466430ec755adb23e714202fa48f1ff");
        final Context _context = configuration.context;
        // Checked before the SQLite configuration is built, so a null context stops here with
        // IllegalArgumentException instead of reaching the helper factory.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, configuration.name, _openCallback, false, false);
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // assertNotMainThread() rejects calls from the main thread, because the delete, the
        // checkpoint and VACUUM below all block on disk.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The DELETE runs in a transaction so it commits as a whole. If the statement throws,
            // setTransactionSuccessful() is never reached and endTransaction() in finally rolls
            // the delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `newspaper_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the commit, a full WAL checkpoint copies logged pages into the main file and
            // VACUUM then shrinks it. VACUUM is skipped while a caller's outer transaction is
            // still open, because SQLite rejects it inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // The specs map is not consulted; NewspaperAutoMigration is created directly, which
        // matches the empty set returned by getRequiredAutoMigrationSpecs().
        return Arrays.asList(new NewspaperAutoMigration());
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // IssueDao is listed with an empty list, meaning it needs no type converters.
        _typeConvertersMap.put(IssueDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public IssueDao getIssueDao() {
        // Double-checked locking: the unlocked read serves every call after the first, and the
        // second check inside synchronized stops two racing threads from each creating a
        // NewspaperDao.
        if (issueDao != null) {
            return issueDao;
        } else {
            synchronized (this) {
                if (issueDao == null) {
                    issueDao = new NewspaperDao(this);
                }
                return issueDao;
            }
        }
    }
}
