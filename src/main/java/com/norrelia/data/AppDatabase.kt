/*
 * Room database of fifteen entity tables at schema version 1, with column types converted by
 * DatabaseTypeConverter. Room supplies the four abstract DAOs, while the archive DAO is built by
 * hand over this database. getInstance is the only way in: the first caller builds the database
 * with DbHelper's open-helper factory, and every later caller gets that same object.
 */
package com.norrelia.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.norrelia.data.dao.ArchiveDao
import com.norrelia.data.dao.ArchiveDao_Impl
import com.norrelia.data.dao.DatabaseDao
import com.norrelia.data.dao.LoginDao
import com.norrelia.data.dao.RemindersDao
import com.norrelia.data.dao.SavedViewDao
import com.norrelia.data.model.CaseItem
import com.norrelia.data.model.DbAvatar
import com.norrelia.data.model.FormFile
import com.norrelia.data.model.Investigation
import com.norrelia.data.model.Reminder
import com.norrelia.data.model.ReminderNotification
import com.norrelia.data.model.Response
import com.norrelia.data.model.ResponseItem
import com.norrelia.data.model.SavedView
import com.norrelia.data.model.Survey
import com.norrelia.data.model.SurveyReminderResponseCount
import com.norrelia.data.model.SurveyStartDate
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.data.model.User
import com.norrelia.network.models.InvestigationBilling
import com.norrelia.utils.AppConstants

@Database(
    entities = [CaseItem::class, Response::class, Survey::class, Investigation::class, SurveyUiItem::class,
        FormFile::class, ResponseItem::class, DbAvatar::class, User::class, InvestigationBilling::class,
        Reminder::class, ReminderNotification::class, SurveyReminderResponseCount::class,
        SurveyStartDate::class, SavedView::class],
    version = 1
)
@TypeConverters(DatabaseTypeConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun databaseDao(): DatabaseDao
    abstract fun remindersDao(): RemindersDao
    abstract fun loginDao(): LoginDao
    abstract fun savedViewDao(): SavedViewDao

    // the checked-in implementation, so Room generates no second one
    fun archiveDao(): ArchiveDao = ArchiveDao_Impl(this)

    companion object {
        // @Volatile makes the building thread's write visible to threads that read instance
        // without taking the lock.
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * One encrypted database for the whole process.
         */
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // The second null test inside the lock stops two threads that both missed the
                // first test from building two databases. Only the application context is kept, so
                // an Activity passed in is not retained by the singleton.
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, AppConstants.DB_NAME)
                    .openHelperFactory(DbHelper.encryptDb(context))
                    .build().also { instance = it }
            }
    }
}
