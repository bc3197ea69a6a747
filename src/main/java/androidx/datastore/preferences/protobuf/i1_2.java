package androidx.datastore.preferences.protobuf;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The date converter of newspaper_table (the app's own class, under the name the DAO imports):
 * reads the text that NewspaperInsertionAdapter writes back into a Date.
 */
public final class i1_2 {
    // A NULL column or text in another format gives null.
    public static Date r(String value) {
        if (value == null) {
            return null;
        }
        try {
            // A new formatter on every call, as SimpleDateFormat is not thread-safe. The quoted
            // 'Z' is a literal, so the time is read in the default time zone.
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).parse(value);
        } catch (Exception e) {
            return null;
        }
    }
}
