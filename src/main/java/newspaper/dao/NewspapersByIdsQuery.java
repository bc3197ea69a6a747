/*
 * Fetches issues matching a set of ids. The DAO prepares and binds the statement, and call runs it
 * once, maps each row to an IssueEntity by column name, and returns the list. The cursor is closed
 * and the statement released afterwards, so each instance is good for a single call.
 */
package newspaper.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.datastore.preferences.protobuf.i1_2;

import app.issue.IssueEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;


public final class NewspapersByIdsQuery implements Callable {
    public final NewspaperDao dao;

    /**
     * Statement already bound by getIssuesByIds, with one argument per id.
     */
    public final RoomSQLiteQuery statement;

    public NewspapersByIdsQuery(NewspaperDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        List list = null;

        RoomDatabase roomDatabase=dao.database;
        RoomSQLiteQuery query = statement;
        // The false argument asks DBUtil not to copy the cursor into memory. The null means no
        // cancellation signal is passed.
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);

        try {
            // Indices are resolved by column name before the loop, so the SELECT * column order
            // does not matter. A missing column throws at once.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "publicationDate");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "downloadedDate");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "isZipFileDownloaded");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "unzipAttemptCount");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "packageDirectory");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "lastPageSeen");
            // Capacity is the row count. Ids with no matching row, or whose row lacks a download
            // date or package directory, produce no entry, so the list can be shorter than the id
            // set.
            List arrayList = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                String string = cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow);
                String string2 = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                String string3 = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                i1_2 converters = this.dao.converters;
                converters.getClass();
                // The stored date texts go through i1_2.r to become the entity's Date fields. The
                // same call handles downloadedDate two lines below.
                Date publicationDate = i1_2.r(string3);
                String string5 = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                Date downloadedDate = i1_2.r(string5);
                // Nonzero means true, matching the 1 or 0 written by the insertion adapter.
                boolean isZipFileDownloaded = cursor.getInt(columnIndexOrThrow5) != 0;
                int unzipAttemptCount = cursor.getInt(columnIndexOrThrow6);
                String packageDirectory = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                int lastPageSeen = cursor.getInt(columnIndexOrThrow8);

                arrayList.add(new IssueEntity(string, string2, publicationDate, downloadedDate, isZipFileDownloaded, unzipAttemptCount, packageDirectory, lastPageSeen));
            }

            list = arrayList;

            return list;

        } finally {
            cursor.close();
            // Released in finally even if mapping throws, which returns the statement to Room.
            // Calling this instance again is not allowed.
            query.release();
        }
    }
}
