package newspaper.dao;

import ce.o_2;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Callable;

import y1.q_2;

/**
 * Deletes every row whose id is in the given set in one statement, run inside a transaction.
 */
public final class DeleteNewspapers implements Callable {
    public final NewspaperDao database;

    public final Set ids;

    public DeleteNewspapers(NewspaperDao database, Set ids) {
        this.database = database;
        this.ids = ids;
    }

   @Override
   final public Object call() {

        StringBuilder stringBuilder = android.support.v4.media.a_2.e("DELETE FROM newspaper_table WHERE id in (");
       // Appends one placeholder per id, so the bind loop below must visit exactly ids.size() keys
       // in the same order.
       b2.d_2.d(ids.size(), stringBuilder);
       String sql = stringBuilder.append(")").toString();
       e2.f_2 statement = database.database.d(sql);
       // Bind positions are 1-based; the first id goes to position 1.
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
       q_2 roomDatabase = database.database;
       roomDatabase.c();
       try {
           statement.n();
           roomDatabase.o();
           return o_2.a;
       } finally {
           // Always ends the transaction; if the statement fails before it is marked successful,
           // the delete is rolled back.
           roomDatabase.k();
       }
   }

}
