/*
 * Room-backed implementation of IssueDao for newspaper_table. Each method builds SQL or a
 * RoomSQLiteQuery, binds its arguments, and wraps the work in one of the Callable classes. It then
 * hands that callable to CoroutinesRoom to run as a suspending call, or as a Flow that re-runs
 * when the table changes, or it returns a paging source. The callables reach back through this
 * object to its database and converters, which makes the DAO the shared state for all of them.
 */
package newspaper.dao;

import android.os.CancellationSignal;

import androidx.datastore.preferences.protobuf.i1_2;

import app.issue.IssueEntity;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.flow.Flow;

import nl.selsaren.newspaperreader.data.NewspaperDatabase;


public final class NewspaperDao implements IssueDao {
    /**
     * Database every callable runs against. It also serves as the transaction handle for writes.
     */
    public final RoomDatabase database;

    /**
     * Single converters instance, shared by every read callable and by the insertion adapter.
     */
    public final i1_2 converters = new i1_2();

    /**
     * Created once in the constructor and reused for every insert.
     */
    public final NewspaperInsertionAdapter insertionAdapter;

    public NewspaperDao(NewspaperDatabase database) {
        this.database = database;
        this.insertionAdapter = new NewspaperInsertionAdapter(this, database);
        new AtomicBoolean(false);
    }

    @Override
    public final Object deleteIssuesByIds(Set ids, Continuation continuation) {
        DeleteNewspapers callable = new DeleteNewspapers(this, ids);

        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object getIssueIdsOlderThan(int const_one, Continuation continuation) {
        // Both times are turned into day numbers by dividing seconds by 86400. With today at day
        // 19000 and const_one 7, the left side is 18993. A download on day 18993 matches, and one
        // on day 18994 does not. Rows with no downloadedDate are excluded.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("\n        SELECT id FROM newspaper_table\n        WHERE downloadedDate NOT NULL\n        AND strftime('%s', 'now') / 86400 - ? >= strftime('%s', downloadedDate) / 86400\n        ORDER BY publicationDate DESC\n        ", 1);
        statement.bindLong(1, (long) const_one);
        // The signal lets coroutine cancellation cancel the running query. The false argument
        // means no transaction is used.
        CancellationSignal signal =  new CancellationSignal();
        Callable queryResults = new ExpiredNewspaperIdsQuery(this, statement);

        return CoroutinesRoom.execute(this.database, false, signal, queryResults, continuation);
    }

    @Override
    public final Object getIssueById(String string, Continuation continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("\n        SELECT * FROM newspaper_table\n        WHERE id = ?\n        LIMIT 1\n        ", 1);
        // A null id is bound as NULL. In SQL, "id = NULL" is never true, so that lookup always
        // yields null.
        if(string == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, string);
        }

        CancellationSignal signal =  new CancellationSignal();
        Callable queryResults = new NewspaperByIdQuery(this, statement);

        return CoroutinesRoom.execute(this.database, false, signal, queryResults, continuation);
    }

    @Override
    public final Flow getAllIssues() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("\n        SELECT * FROM newspaper_table\n        WHERE downloadedDate NOT NULL\n        ORDER BY publicationDate DESC\n        ", 0);
        // These are the tables Room watches to decide when the flow emits again.
        String[] tables  = {"newspaper_table"};
        Callable queryResults = new DownloadedNewspapersQuery(this, statement);
        return CoroutinesRoom.createFlow(this.database, false, tables, queryResults);
    }

    @Override
    public final DownloadedNewspapersLiveQuery getDownloadedIssuesSource() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("\n        SELECT * FROM newspaper_table\n        WHERE downloadedDate NOT NULL\n        ORDER BY publicationDate DESC\n        ", 0);
        return new DownloadedNewspapersLiveQuery(this, statement, this.database, "newspaper_table");
    }

    @Override
    public final Object getIssuesByIds(Set ids, Continuation continuation) {
        StringBuilder stringBuilder = new StringBuilder("\n        SELECT * FROM newspaper_table\n        WHERE downloadedDate NOT NULL \n        AND packageDirectory NOT NULL\n        AND id in ("
                );
        // The number of placeholders and the declared argument count must match the set size.
        // Three ids give "in (?,?,?)" and three arguments.
        int size = ids.size();
        StringUtil.appendPlaceholders(stringBuilder, size);
        String sql= stringBuilder.append(")\n        ").toString();
        RoomSQLiteQuery statement  = RoomSQLiteQuery.acquire(sql, size + 0);

        // Ids are bound from index 1 in iteration order, one per placeholder.
        int count=1;
        Iterator iterator = ids.iterator();
        while(iterator.hasNext()) {
            String key = (String)iterator.next();
            if (key == null) {
                statement.bindNull(count);
            } else {
                statement.bindString(count, key);
            }
            ++count;
        }

        CancellationSignal signal = new CancellationSignal();
        Callable queryResults = new NewspapersByIdsQuery(this, statement);

        return CoroutinesRoom.execute(this.database, false, signal, queryResults, continuation);
    }

    @Override
    public final Object insertIssue(IssueEntity newspaperEntity, Continuation<? super Unit> continuation) {
        Callable queryResults = new Callable() {
            @Override
            public final Object call() {
                // The insert runs inside an explicit transaction. If it throws, endTransaction in
                // finally rolls it back.
                NewspaperDao.this.database.beginTransaction();
                try {
                    insertionAdapter.insert(newspaperEntity);
                    NewspaperDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NewspaperDao.this.database.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, queryResults, continuation);
    }
}
