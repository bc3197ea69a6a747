package newspaper.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import y1.x_2;

/**
 * Returns the ids selected by the expiry query in its publicationDate order, newest first.
 */
public final class ExpiredNewspaperIdsQuery implements Callable {
    public final NewspaperDao dao;

    public final x_2 statement;

    public ExpiredNewspaperIdsQuery(NewspaperDao dao, x_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        Cursor cursor = b2.c_2.b(dao.database, statement, false);
        try {
            List arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Column 0 is the only selected column, id; NULL ids are kept as null entries.
                boolean isNull = cursor.isNull(0);
                arrayList.add(isNull ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            // Closes the cursor and releases the statement even on failure, so the callable runs
            // once only.
            cursor.close();
            statement.h();
        }
    }
}
