/*
 * Looks up a single issue by id. The call runs the bound query, maps only the first row to an
 * IssueEntity, and returns null when no row matches. The cursor is closed and the statement
 * released afterwards.
 */
package newspaper.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.datastore.preferences.protobuf.i1_2;

import app.issue.IssueEntity;

import java.util.Date;
import java.util.concurrent.Callable;


public final class NewspaperByIdQuery implements Callable {
    public final NewspaperDao dao;

    /**
     * Query already bound with the id. It is used once and released when call finishes.
     */
    public final RoomSQLiteQuery statement;

   public NewspaperByIdQuery(NewspaperDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        RoomDatabase roomDatabase = dao.database;
        RoomSQLiteQuery query = statement;
        // The false argument asks DBUtil not to copy the cursor into memory. The null means no
        // cancellation signal is passed here.
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        try {
            // Indices are resolved by column name, so the SELECT * column order does not matter. A
            // missing column throws before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "publicationDate");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "downloadedDate");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "isZipFileDownloaded");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "unzipAttemptCount");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "packageDirectory");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "lastPageSeen");
            // entity stays null when the cursor is empty, which is how a missing id reaches the
            // caller.
            IssueEntity entity = null;
            // The SQL has LIMIT 1, so only the first row is read. moveToFirst returns false on an
            // empty result.
            if (cursor.moveToFirst()) {
                String string = cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow);
                String string2 = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                String string3 = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                i1_2 converters = dao.converters;
                converters.getClass();
                // Both stored date strings, this one and downloadedDate below, become Date values
                // through i1_2.r.
                Date publicationDate = i1_2.r(string3);
                String string5 = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                Date downloadedDate = i1_2.r(string5);
                // Any nonzero stored integer means the zip file was downloaded.
                boolean isZipFileDownloaded = cursor.getInt(columnIndexOrThrow5) != 0;
                int unzipAttemptCount = cursor.getInt(columnIndexOrThrow6);
                String packageDirectory = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                entity = new IssueEntity(string, string2, publicationDate, downloadedDate, isZipFileDownloaded, unzipAttemptCount, packageDirectory, cursor.getInt(columnIndexOrThrow8));
            }
            return entity;
        } finally {
            cursor.close();
            // release runs after close inside finally, even if mapping throws. The query cannot be
            // used again after this.
            query.release();
        }
    }
}
