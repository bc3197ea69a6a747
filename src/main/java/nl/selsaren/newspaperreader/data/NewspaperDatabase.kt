/*
 * Abstract Room database whose single accessor returns an IssueDao.
 */
package nl.selsaren.newspaperreader.data

import androidx.room.RoomDatabase
import newspaper.dao.IssueDao

abstract class NewspaperDatabase : RoomDatabase() {
    abstract fun getIssueDao(): IssueDao
}
