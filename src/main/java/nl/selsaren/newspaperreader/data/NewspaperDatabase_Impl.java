package nl.selsaren.newspaperreader.data;

import android.content.Context;

import b2.e_2;

import dao.IssueDao;
import newspaper.dao.NewspaperDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import migrations.NewspaperAutoMigration;

import y1.f_2;
import y1.k_2;
import y1.q_2;
import y1.w_2;

public final class NewspaperDatabase_Impl extends NewspaperDatabase {
    public volatile NewspaperDao issueDao;

    @Override
    public k_2 e() {
        HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new k_2(this, shadowTablesMap, viewTables, "newspaper_table");
    }

    @Override
    public e2.c_2 f(f_2 configuration) {
        w_2 _openCallback = new w_2(configuration, new w_2.a_2(2) {
            @Override
            public void a(f2.a_2 _db) {
                // lastPageSeen carries DEFAULT 0 so rows added by a migration get a value; the
                // check in g() expects that same default.
                _db.l("CREATE TABLE IF NOT EXISTS `newspaper_table` (`id` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `publicationDate` TEXT NOT NULL, `downloadedDate` TEXT, `isZipFileDownloaded` INTEGER NOT NULL, `unzipAttemptCount` INTEGER NOT NULL, `packageDirectory` TEXT, `lastPageSeen` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
                _db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash written here must match the first hash passed to the open
                // callback below, or the schema is treated as changed.
                _db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b2aa87ce7e5971fa39ec3cf382698c78')");
            }

            @Override
            public void b(f2.a_2 _db) {
                // Destructive path: the whole table is dropped, so all stored issue rows are lost.
                _db.l("DROP TABLE IF EXISTS `newspaper_table`");

                List<q_2.b_2> _callbacks = NewspaperDatabase_Impl.this.g;
                if (_callbacks != null) {
                    int _size = _callbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        _callbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void c() {
                List<q_2.b_2> _callbacks = NewspaperDatabase_Impl.this.g;
                if (_callbacks != null) {
                    int _size = _callbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        _callbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void d(f2.a_2 _db) {
                // The open database is stored before l() and the callbacks run, so both see it as
                // current.
                NewspaperDatabase_Impl.this.a = _db;
                NewspaperDatabase_Impl.this.l(_db);
                List<q_2.b_2> _callbacks = NewspaperDatabase_Impl.this.g;
                if (_callbacks != null) {
                    int _size = _callbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        _callbacks.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void e() {

            }

            @Override
            public void f(f2.a_2 _db) {
                b2.c_2.a(_db);
            }

            @Override
            public w_2.b_2 g(f2.a_2 _db) {
                // This expected schema must mirror the CREATE statement column for column; any
                // drift in type, nullability or default makes the check fail.
                final HashMap<String, e_2.a_2> _columnsNewspaperTableList = new HashMap<String, e_2.a_2>(8);
                // Only id is flagged as primary key, matching PRIMARY KEY(`id`) in the CREATE
                // statement.
                _columnsNewspaperTableList.put("id", new e_2.a_2(1, 1, "id", "TEXT", (String) null, true));
                _columnsNewspaperTableList.put("thumbnailUrl", new e_2.a_2(0, 1, "thumbnailUrl", "TEXT", (String) null, true));
                _columnsNewspaperTableList.put("publicationDate", new e_2.a_2(0, 1, "publicationDate", "TEXT", (String) null, true));
                _columnsNewspaperTableList.put("downloadedDate", new e_2.a_2(0, 1, "downloadedDate", "TEXT", (String) null, false));
                _columnsNewspaperTableList.put("isZipFileDownloaded", new e_2.a_2(0, 1, "isZipFileDownloaded", "INTEGER", (String) null, true));
                _columnsNewspaperTableList.put("unzipAttemptCount", new e_2.a_2(0, 1, "unzipAttemptCount", "INTEGER", (String) null, true));
                _columnsNewspaperTableList.put("packageDirectory", new e_2.a_2(0, 1, "packageDirectory", "TEXT", (String) null, false));
                _columnsNewspaperTableList.put("lastPageSeen", new e_2.a_2(0, 1, "lastPageSeen", "INTEGER", "0", true));
                final HashSet<e_2.c_2> _foreignKeysNewspaperTableList = new HashSet<e_2.c_2>(0);
                final HashSet<e_2.d_2> _indicesNewspaperTableList = new HashSet<e_2.d_2>(0);
                final e_2 _infoNewspaperTableList = new e_2("newspaper_table", _columnsNewspaperTableList, _foreignKeysNewspaperTableList, _indicesNewspaperTableList);
                final e_2 _existingNewspaperTableList = e_2.a(_db, "newspaper_table");
                // On mismatch the result carries both expected and found layouts and a false flag,
                // so the open is rejected instead of using a table of the wrong shape.
                if (!_infoNewspaperTableList.equals(_existingNewspaperTableList)) {
                    return new w_2.b_2("newspaper_table(nl.selsaren.newspaperreader.data.dto.IssueEntity).\n Expected:\n" + _infoNewspaperTableList + "\n" + " Found:\n" + _existingNewspaperTableList, false);
                }
                return new w_2.b_2((String) null, true);
            }
        }, "b2aa87ce7e5971fa39ec3cf382698c78", "0466430ec755adb23e714202fa48f1ff");
        final Context _context = configuration.b;
        // No helper can be built without a context, so this throws before the SQLite configuration
        // is made.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final e2.c_2.b_2 _sqliteConfig = new e2.c_2.b_2(_context, configuration.c, _openCallback, false);
        final e2.c_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<z1.b_2> g() {
        // The single auto-migration supplied for moving older schemas forward.
        return Arrays.asList(new NewspaperAutoMigration());
    }

    @Override
    public Set<Class<? extends z1.a_2>> h() {
        final HashSet<Class<? extends z1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends z1.a_2>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> i() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // IssueDao is registered with no type converters.
        _typeConvertersMap.put(IssueDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public IssueDao getIssueDao() {
        // Double-checked locking: the volatile field lets the fast path skip the lock, and the
        // second null check inside stops two threads from each creating a DAO.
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
