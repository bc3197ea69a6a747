/*
 * Writes IssueEntity rows to newspaper_table. Room takes the SQL from createQuery, compiles it,
 * and calls bind to fill its eight placeholders from an entity's fields before each insert. An
 * existing row with the same id is replaced.
 */
package newspaper.dao;

import java.text.SimpleDateFormat;
import java.util.Locale;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.issue.IssueEntity;

import nl.selsaren.newspaperreader.data.NewspaperDatabase;

public final class NewspaperInsertionAdapter extends EntityInsertionAdapter {
   /**
    * Owning DAO, used to reach its converters.
    */
   public final NewspaperDao dao;

    public NewspaperInsertionAdapter(NewspaperDao dao, NewspaperDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // The column order here fixes the bind indices 1 to 8 used in bind, so the two must change
        // together.
        return "INSERT OR REPLACE INTO `newspaper_table` (`id`,`thumbnailUrl`,`publicationDate`,`downloadedDate`,`isZipFileDownloaded`,`unzipAttemptCount`,`packageDirectory`,`lastPageSeen`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        // Room passes each entity as Object, so the cast assumes only IssueEntity values are
        // inserted.
        IssueEntity value1 = (IssueEntity) value;
        if (value1.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value1.id);
        }

        if (value1.thumbnailUrl == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value1.thumbnailUrl);
        }

        // Dates are stored as formatted strings; a failed format is stored as NULL
        this.dao.converters.getClass();
        // converted stays null when the date is null or formatting throws, and index 3 then gets
        // NULL.
        String converted = null;
        if (value1.publicationDate != null) {
            try {
                // A date is written as text such as "2024-01-31T08:00:00Z". The Z is a literal,
                // and the formatter uses the default time zone.
                converted = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).format(value1.publicationDate);
            } catch (Exception e) {
                converted = null;
            }
        }
        if (converted == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, converted);
        }

        this.dao.converters.getClass();
        // Same handling as the publication date, for index 4.
        String converted2 = null;
        if (value1.downloadedDate != null) {
            try {
                converted2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).format(value1.downloadedDate);
            } catch (Exception e) {
                converted2 = null;
            }
        }
        if (converted2 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, converted2);
        }

        // The boolean is stored as 1 or 0, and readers treat any nonzero value as true.
        long i1 = (long) (value1.isZipFileDownloaded ? 1 : 0);
        statement.bindLong(5, i1);
        statement.bindLong(6, (long) value1.unzipAttemptCount);
        if (value1.packageDirectory == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value1.packageDirectory);
        }

        statement.bindLong(8, (long) value1.lastPageSeen);
    }
}
