/*
 * Deletes every newspaper_table row whose id is in a given set, as one transaction. The callable
 * builds the IN list with one placeholder per id, binds the ids in the set's iteration order, then
 * runs the delete inside a transaction and returns Unit so a Kotlin suspending caller gets a
 * value.
 */
package newspaper.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Callable;

public final class DeleteNewspapers implements Callable {
    public final NewspaperDao database;

    /**
     * Ids to delete. Each element is cast to String when bound, and a null element is bound as SQL
     * NULL.
     */
    public final Set ids;

    public DeleteNewspapers(NewspaperDao database, Set ids) {
        this.database = database;
        this.ids = ids;
    }

   @Override
   final public Object call() {

        // With ids {"a","b"} the finished SQL is "DELETE FROM newspaper_table WHERE id in (?,?)",
        // with "a" at index 1 and "b" at index 2.
        StringBuilder stringBuilder = new StringBuilder("DELETE FROM newspaper_table WHERE id in (");
       StringUtil.appendPlaceholders(stringBuilder, ids.size());
       String sql = stringBuilder.append(")").toString();
       SupportSQLiteStatement statement = database.database.compileStatement(sql);
       // SQLite bind indices start at 1, so the counter starts at 1 and moves up once per id,
       // keeping it in step with the placeholder count.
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
       RoomDatabase roomDatabase = database.database;
       // If the delete throws, setTransactionSuccessful is skipped, and endTransaction in the
       // finally block then rolls the transaction back.
       roomDatabase.beginTransaction();
       try {
           statement.executeUpdateDelete();
           roomDatabase.setTransactionSuccessful();
           return Unit.INSTANCE;
       } finally {
           roomDatabase.endTransaction();
       }
   }

}
