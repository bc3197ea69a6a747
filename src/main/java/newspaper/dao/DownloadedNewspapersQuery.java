/*
 * Reads every downloaded issue for a Flow. Each call runs the stored query, maps each row to an
 * IssueEntity by column name, and closes the cursor. The statement is kept across calls and
 * released only in finalize.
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


public final class DownloadedNewspapersQuery implements Callable{
    public final NewspaperDao dao;

    /**
     * Shared query that is re-run on every call and must stay unreleased while the flow can still
     * call back.
     */
    public final RoomSQLiteQuery statement;

    public DownloadedNewspapersQuery(NewspaperDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        // The false argument asks DBUtil not to copy the cursor into memory. The null means no
        // cancellation signal is passed.
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);

        try {
            // Resolving indices once per call, before the loop, means each row is read by
            // position, whatever the column order of the SELECT * result.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "publicationDate");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "downloadedDate");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "isZipFileDownloaded");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "unzipAttemptCount");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "packageDirectory");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "lastPageSeen");
            // Initial capacity is the row count, because each row becomes one entity. An empty
            // result gives an empty list, not null.
            List arrayList = new ArrayList(cursor.getCount());

            while(cursor.moveToNext()) {
                String string = cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow);
                String string2 = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                String string3 = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                i1_2 converters = this.dao.converters;
                converters.getClass();
                // The publication date text goes through i1_2.r to become a Date. The downloaded
                // date on the next lines takes the same path.
                Date publicationDate = i1_2.r(string3);

                String string5 = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                Date downloadedDate = i1_2.r(string5);
                // Booleans are stored as integers, so any nonzero value reads back as true.
                boolean isZipFileDownloaded = cursor.getInt(columnIndexOrThrow5) != 0;
                int unzipAttemptCount = cursor.getInt(columnIndexOrThrow6);
                String packageDirectory = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                int lastPageSeen = cursor.getInt(columnIndexOrThrow8);

                arrayList.add(new IssueEntity(string, string2, publicationDate, downloadedDate, isZipFileDownloaded, unzipAttemptCount, packageDirectory, lastPageSeen));
            }

            Object result = arrayList;
            return result;
        } finally {
            // The cursor is closed in finally even if mapping throws, while the statement stays
            // open so the next call can reuse it.
            cursor.close();
        }
    }

    // The query is reused by the flow, so it is only released when this callable is collected
    @Override
    public final void finalize() {
        statement.release();
    }

}
