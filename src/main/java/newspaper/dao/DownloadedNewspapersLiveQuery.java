/*
 * Paging source for downloaded issues. Room's LimitOffsetDataSource runs the given query one page
 * at a time and passes each page's cursor to convertRows. convertRows turns the rows into
 * IssueEntity objects and uses the DAO's converters for the two date columns.
 */
package newspaper.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import androidx.datastore.preferences.protobuf.i1_2;

import app.issue.IssueEntity;

import java.util.ArrayList;
import java.util.Date;


public final class DownloadedNewspapersLiveQuery extends LimitOffsetDataSource<IssueEntity> {

    /**
     * Owning DAO, used only to reach its converters instance while rows are converted.
     */
    public final NewspaperDao dao;

    public DownloadedNewspapersLiveQuery(NewspaperDao dao, RoomSQLiteQuery query, RoomDatabase db, String... tableNames) {
        // The false argument means the page queries are not run inside a transaction. The table
        // names tell Room which tables to watch, so the source is invalidated when newspaper_table
        // changes.
        super(db, query, false, tableNames);
        this.dao = dao;
    }

    @Override
    public final ArrayList convertRows(Cursor cursor) {
        // Columns are looked up by name, so the mapping does not depend on the column order of
        // SELECT *. getColumnIndexOrThrow throws if a column is missing.
        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "publicationDate");
        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "downloadedDate");
        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "isZipFileDownloaded");
        int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "unzipAttemptCount");
        int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "packageDirectory");
        int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "lastPageSeen");
        // The list is sized to the page's row count, because each row adds exactly one entity.
        ArrayList arrayList = new ArrayList(cursor.getCount());

        while(cursor.moveToNext()) {
            String string = cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow);
            String string2 = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
            String string3 = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
            NewspaperDao param = this.dao;
            i1_2 converters = param.converters;
            converters.getClass();
           // The stored date string is passed to i1_2.r, and its result becomes the entity's Date.
           // A NULL column reaches it as null.
           Date publicationDate = i1_2.r(string3);

            String string5 = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
            param = this.dao;
            converters = param.converters;
            converters.getClass();
            Date downloadedDate = i1_2.r(string5);

            // Booleans are stored as integers, so any nonzero value reads back as true. The
            // insertion adapter writes 1 or 0.
            boolean isZipFileDownloaded = cursor.getInt(columnIndexOrThrow5) != 0;
            int unzipAttemptCount = cursor.getInt(columnIndexOrThrow6);
            String packageDirectory = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
            int lastPageSeen = cursor.getInt(columnIndexOrThrow8);
            IssueEntity _item = new IssueEntity(string, string2, publicationDate, downloadedDate, isZipFileDownloaded, unzipAttemptCount, packageDirectory, lastPageSeen);
            arrayList.add(_item);
        }

       return arrayList;
    }

}
