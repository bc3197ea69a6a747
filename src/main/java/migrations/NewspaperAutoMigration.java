package migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Moves newspaper_table from schema 1 to 2: version 2 added lastPageSeen, given DEFAULT 0 so that
 * existing rows get a value.
 */
public final class NewspaperAutoMigration extends Migration {
    public NewspaperAutoMigration() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // SQLite refuses to add a NOT NULL column without a default, so the DEFAULT is required
        // here.
        db.execSQL("ALTER TABLE `newspaper_table` ADD COLUMN `lastPageSeen` INTEGER NOT NULL DEFAULT 0");
    }
}
