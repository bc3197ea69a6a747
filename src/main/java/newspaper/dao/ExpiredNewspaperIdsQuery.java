/*
 * Runs the expired-ids query once and returns the matching ids as a list of strings. Both the
 * cursor and the statement are released afterwards.
 */
package newspaper.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


public final class ExpiredNewspaperIdsQuery implements Callable {
    public final NewspaperDao dao;

    public final RoomSQLiteQuery statement;

    public ExpiredNewspaperIdsQuery(NewspaperDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        // The statement has already been bound by the DAO with the day threshold.
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        try {
            List arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The query selects only id, so column 0 is read by position. A NULL id is added
                // to the list as null.
                boolean isNull = cursor.isNull(0);
                arrayList.add(isNull ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            // Releasing hands the statement back to Room, so this callable must not be called a
            // second time.
            statement.release();
        }
    }
}
