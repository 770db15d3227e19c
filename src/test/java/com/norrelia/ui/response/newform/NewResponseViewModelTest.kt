/*
 * Checks that NewResponseViewModel republishes its items with their conditions worked out again
 * after a value changes. The model is built over an in-memory Room database and a Retrofit client,
 * and its list is seeded with two items parsed by Gson. Changing the first item's value to "yes"
 * must make the second item visible in the published surveyItems value.
 */
package com.norrelia.ui.response.newform

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.norrelia.data.AppDatabase
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.data.model.handleEffects
import com.norrelia.datasource.DatabaseDataSource
import com.norrelia.datasource.RemoteDataSource
import com.norrelia.network.NetworkApi
import com.norrelia.repository.AppRepository
import com.norrelia.repository.ResponseRepository
import com.norrelia.repository.SurveyRepository
import com.norrelia.repository.UserRepository
import com.norrelia.utils.AppPreferences
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class NewResponseViewModelTest {

    @Test
    fun aChangedValuePublishesTheItemsWithTheirRecomputedEffects() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Main-thread queries are allowed so the repositories can run on the test's thread; the
        // database is closed at the end.
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        val local = DatabaseDataSource(db.databaseDao(), AppPreferences(context))
        val remote = RemoteDataSource(Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(NetworkApi::class.java))
        val model = NewResponseViewModel(
            AppRepository(local, remote), SurveyRepository(local, remote), ResponseRepository(local, remote), UserRepository(local)
        )
        val items = Gson().fromJson(
            """[{"identifier": "a1b2c3", "value": "no"},
                {"identifier": "d4e5f6", "conditions": [["Show", ["==", "@a1b2c3", "yes"]]]}]""",
            Array<SurveyUiItem>::class.java
        ).toList().handleEffects()
        model.surveyItemsList = items
        assertFalse(items[1].shouldShow())

        // A copy with the new value is passed in, rather than the stored item changed in place.
        model.updateSurveyUiItem(items[0].copy(value = "yes"))
        // Idling the main looper runs the posted work, so surveyItems holds the new list before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle()

        val published = model.surveyItems.value!!
        assertTrue(published[1].shouldShow())
        db.close()
    }
}
