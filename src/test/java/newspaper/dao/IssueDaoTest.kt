/*
 * Checks IssueDao on Room: inserting, reading and deleting issues in an in-memory
 * NewspaperDatabase, the age query, and opening a version 1 file that Room migrates. The `issue`
 * helper builds an entity whose image URL and directory follow from its id.
 */
package newspaper.dao

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import app.issue.IssueEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.selsaren.newspaperreader.data.NewspaperDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IssueDaoTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000.
     */
    private val day = 86_400_000L

    private fun issue(id: String, published: Long, downloaded: Date?, dir: String? = "/files/$id") =
        IssueEntity(id, "https://img/$id.jpg", Date(published), downloaded, true, 0, dir, 3)

    @Test
    fun insertQueryAndDeleteRows() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(context, NewspaperDatabase::class.java).build()
        val dao = db.getIssueDao()
        // The three rows lie one day apart, and each is downloaded at the moment it was published,
        // except c, which has no download date.
        val old = issue("a", 1_700_000_000_000, Date(1_700_000_000_000))
        val new = issue("b", 1_700_086_400_000, Date(1_700_086_400_000))
        val notDownloaded = issue("c", 1_700_172_800_000, null)
        listOf(old, new, notDownloaded).forEach { dao.insertIssue(it) }
        // Inserting the same id again replaces the row, so b now has lastPageSeen 7.
        dao.insertIssue(new.copy(lastPageSeen = 7))

        assertEquals(old, dao.getIssueById("a"))
        // Newest first, and c, which was never downloaded, is not listed.
        assertEquals(listOf("b", "a"), dao.getAllIssues().first().map { it.id })
        // c is left out here too, so only b comes back.
        assertEquals(7, dao.getIssuesByIds(setOf("b", "c")).single().lastPageSeen)
        dao.deleteIssuesByIds(setOf("a", "c"))
        assertNull(dao.getIssueById("a"))
        assertEquals(listOf("b"), dao.getAllIssues().first().map { it.id })
        db.close()
    }

    @Test
    fun issuesOlderThanTheGivenDays() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(context, NewspaperDatabase::class.java).build()
        val dao = db.getIssueDao()
        val now = System.currentTimeMillis()
        dao.insertIssue(issue("old", now - 40 * day, Date(now - 40 * day)))
        dao.insertIssue(issue("recent", now, Date(now - 2 * day)))
        dao.insertIssue(issue("kept", now, null))
        // Only the row 40 days back is older than 30 days; the one downloaded 2 days ago is not
        // returned, and neither is the one never downloaded.
        assertEquals(listOf("old"), dao.getIssueIdsOlderThan(30))
        db.close()
    }

    @Test
    fun versionOneFileIsMigratedToTheFileNameTheAppUses() = runBlocking {
        // The database directory may not exist yet on the host, so it is created before SQLite
        // opens the file.
        val file = context.getDatabasePath("newspaper_database").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE `newspaper_table` (`id` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `publicationDate` TEXT NOT NULL, `downloadedDate` TEXT, `isZipFileDownloaded` INTEGER NOT NULL, `unzipAttemptCount` INTEGER NOT NULL, `packageDirectory` TEXT, PRIMARY KEY(`id`))")
            // The version 1 table has no lastPageSeen column.
            it.execSQL("INSERT INTO newspaper_table VALUES ('x', 'u', '2024-01-02T03:04:05Z', NULL, 0, 1, NULL)")
            // Setting the version marks the file as version 1, and `use` closes it before Room
            // opens it.
            it.version = 1
        }
        val db = Room.databaseBuilder(context, NewspaperDatabase::class.java, "newspaper_database").build()
        val row = db.getIssueDao().getIssueById("x")!!
        // The migration keeps the row, gives lastPageSeen 0 and keeps the stored unzip attempt
        // count of 1.
        assertEquals(0, row.lastPageSeen)
        assertEquals(1, row.unzipAttemptCount)
        db.close()
    }
}
