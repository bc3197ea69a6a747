package newspaper.dao;

import android.os.CancellationSignal;

import androidx.datastore.preferences.protobuf.i1_2;

import app.issue.IssueEntity;

import ce.o_2;

import com.google.android.gms.internal.cast.i0_2;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.flow.t0_2;

import nl.selsaren.newspaperreader.data.NewspaperDatabase;

import y1.q_2;
import y1.x_2;

/**
 * Room-style data access for newspaper_table; each method builds its statement and hands the work
 * to a query callable.
 */
public final class NewspaperDao implements NewspaperDataSource {
    public final q_2 database;

    public final i1_2 converters = new i1_2();

    public final NewspaperInsertionAdapter insertionAdapter;

    public NewspaperDao(NewspaperDatabase database) {
        this.database = database;
        this.insertionAdapter = new NewspaperInsertionAdapter(this, database);
        // The created flag is not kept.
        new AtomicBoolean(false);
    }

    @Override
    public final Object l(Set ids, BatchContinuation continuation) {
        DeleteNewspapers callable = new DeleteNewspapers(this, ids);

        // Deletion runs as a write through the database with the caller's continuation.
        return i0_2.p(this.database, callable, continuation);
    }

    @Override
    public final Object m(int const_one, ExpiryContinuation continuation) {
        // Compares whole days since the epoch: an issue downloaded on day 19000 with an argument
        // of 30 is selected from day 19030 on. Rows without downloadedDate are never returned.
        x_2 statement = x_2.f("\n        SELECT id FROM newspaper_table\n        WHERE downloadedDate NOT NULL\n        AND strftime('%s', 'now') / 86400 - ? >= strftime('%s', downloadedDate) / 86400\n        ORDER BY publicationDate DESC\n        ", 1);
        // The single placeholder is the day count to subtract from today.
        statement.x(1, (long) const_one);
        CancellationSignal signal =  new CancellationSignal();
        Callable queryResults = new ExpiredNewspaperIdsQuery(this, statement);

        return i0_2.o(this.database, signal, queryResults, continuation);
    }

    @Override
    public final Object o(String string, ie.c_2 continuation) {
        // LIMIT 1 means at most one entity; a null id binds NULL, and "id = NULL" matches no row.
        x_2 statement = x_2.f("\n        SELECT * FROM newspaper_table\n        WHERE id = ?\n        LIMIT 1\n        ", 1);
        if(string == null) {
            statement.V(1);
        } else {
            statement.E(string, 1);
        }

        CancellationSignal signal =  new CancellationSignal();
        Callable queryResults = new NewspaperByIdQuery(this, statement);

        return i0_2.o(this.database, signal, queryResults, continuation);
    }

    @Override
    public final t0_2 i() {
        x_2 statement = x_2.f("\n        SELECT * FROM newspaper_table\n        WHERE downloadedDate NOT NULL\n        ORDER BY publicationDate DESC\n        ", 0);
        String[] tables  = {"newspaper_table"};
        Callable queryResults = new DownloadedNewspapersQuery(this, statement);
        // Observes newspaper_table so the flow re-runs the query whenever that table changes.
        return  new t0_2 (new y1.b_2(false, this.database, tables, queryResults, null));
    }

    @Override
    public final DownloadedNewspapersLiveQuery k() {
        x_2 statement = x_2.f("\n        SELECT * FROM newspaper_table\n        WHERE downloadedDate NOT NULL\n        ORDER BY publicationDate DESC\n        ", 0);
        // Live version of the same query; it re-evaluates when newspaper_table is invalidated.
        return new DownloadedNewspapersLiveQuery(this, statement, this.database, "newspaper_table");
    }

    @Override
    public final Object j(Set ids, BatchContinuation continuation) {
        StringBuilder stringBuilder = android.support.v4.media.a_2.e("\n        SELECT * FROM newspaper_table\n        WHERE downloadedDate NOT NULL \n        AND packageDirectory NOT NULL\n        AND id in ("
                );
        int size = ids.size();
        // One placeholder per id; an empty set gives "in ()", so the bind count passed below is
        // zero.
        b2.d_2.d(size, stringBuilder);
        String sql= stringBuilder.append(")\n        ").toString();
        // The argument count must equal the number of placeholders, otherwise binding would go out
        // of range.
        x_2 statement  = x_2.f(sql, size + 0);

        int count=1;
        Iterator iterator = ids.iterator();
        while(iterator.hasNext()) {
            String key = (String)iterator.next();
            if (key == null) {
                statement.V(count);
            } else {
                statement.E(key, count);
            }
            ++count;
        }

        CancellationSignal signal = new CancellationSignal();
        Callable queryResults = new NewspapersByIdsQuery(this, statement);

        return i0_2.o(this.database, signal, queryResults, continuation);
    }

    @Override
    public final Object n(IssueEntity newspaperEntity, ge.d_2<? super o_2> continuation) {
        // The insert runs in its own transaction so a failed bind or write leaves no partial row.
        Callable queryResults = new Callable() {
            @Override
            public final Object call() {
                NewspaperDao.this.database.c();
                try {
                    insertionAdapter.e(newspaperEntity);
                    NewspaperDao.this.database.o();
                    return o_2.a;
                } finally {
                    NewspaperDao.this.database.k();
                }
            }
        };
        return i0_2.p(this.database, queryResults, continuation);
    }
}
