package newspaper.dao;

import android.database.Cursor;

import androidx.datastore.preferences.protobuf.i1_2;

import app.issue.IssueEntity;

import java.util.ArrayList;
import java.util.Date;

import y1.q_2;
import y1.x_2;

/**
 * Live query over downloaded issues; the base class re-runs the statement and passes each fresh
 * cursor to e().
 */
public final class DownloadedNewspapersLiveQuery extends a2.c_2<IssueEntity> {

    public final NewspaperDao dao;

    public DownloadedNewspapersLiveQuery(NewspaperDao dao, x_2 query, q_2 db, String... tableNames) {
        super(query, db, tableNames);
        this.dao = dao;
    }

    @Override
    public final ArrayList e(Cursor cursor) {
        // Column indexes are found by name, so SELECT * may return columns in any order.
        int columnIndexOrThrow = b2.b_2.b(cursor, "id");
        int columnIndexOrThrow2 = b2.b_2.b(cursor, "thumbnailUrl");
        int columnIndexOrThrow3 = b2.b_2.b(cursor, "publicationDate");
        int columnIndexOrThrow4 = b2.b_2.b(cursor, "downloadedDate");
        int columnIndexOrThrow5 = b2.b_2.b(cursor, "isZipFileDownloaded");
        int columnIndexOrThrow6 = b2.b_2.b(cursor, "unzipAttemptCount");
        int columnIndexOrThrow7 = b2.b_2.b(cursor, "packageDirectory");
        int columnIndexOrThrow8 = b2.b_2.b(cursor, "lastPageSeen");
        ArrayList arrayList = new ArrayList(cursor.getCount());

        while(cursor.moveToNext()) {
            String string = cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow);
            String string2 = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
            String string3 = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
            NewspaperDao param = this.dao;
            i1_2 converters = param.converters;
            converters.getClass();
           // Dates come back from stored text; NULL columns yield null dates.
           Date publicationDate = i1_2.r(string3);

            String string5 = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
            param = this.dao;
            converters = param.converters;
            converters.getClass();
            Date downloadedDate = i1_2.r(string5);

            // Integer flag column; zero is false, anything else true.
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
