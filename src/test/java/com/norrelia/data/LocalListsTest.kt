/*
 * Runs the DAO queries against an in-memory Room database, filled with the same fixture rows
 * before each test. Two helpers read the results the way the screens do. read() attaches an
 * observer and drives the main looper until a LiveData holds a value. page() loads the first 50
 * rows from a paged DataSource. The last test builds SavedViewsViewModel on the real repository
 * and checks which saved view it follows.
 */
package com.norrelia.data

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.DataSource
import androidx.room.Room
import androidx.room.paging.LimitOffsetDataSource
import androidx.test.core.app.ApplicationProvider
import com.norrelia.data.dao.DatabaseDao
import com.norrelia.data.model.CaseItem
import com.norrelia.data.model.Investigation
import com.norrelia.data.model.Response
import com.norrelia.data.model.ResponseItem
import com.norrelia.data.model.SavedView
import com.norrelia.data.model.Survey
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.datasource.SavedViewsRemoteDataSource
import com.norrelia.network.SavedViewsNetworkApi
import com.norrelia.repository.SavedViewsRepository
import com.norrelia.ui.views.SavedViewsViewModel
import com.norrelia.utils.AppPreferences
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * This study owns both forms, both cases and all three responses inserted in setUp.
 */
const val INV = "a1b2c3d4e5f60718"
const val SURVEY = "0123456789abcdef"

/** The real AppDatabase, in memory (SQLCipher's device library has no place in these tests). */
fun memoryDatabase(): AppDatabase =
    Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

/** What an observer on the main thread receives. */
fun <T> LiveData<T>.read(): T {
    val observer = Observer<T> {}
    // A LiveData with no observer stays inactive, so Room would never run its query; the empty
    // observer only makes it active.
    observeForever(observer)
    try {
        // Room delivers on the main looper, so each round drains it and then waits. After 200
        // rounds of 10 ms with no value, the read fails; a LiveData whose value really is null
        // fails the same way.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value")
    } finally {
        // The observer is removed even when the read fails, so no query stays active into the next
        // assertion.
        removeObserver(observer)
    }
}

/** The first page of a paged list, as the screens' PagedList loads it. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> DataSource.Factory<Int, T>.page(): List<T> = (create() as LimitOffsetDataSource<T>).loadRange(0, 50)

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalListsTest {
    // Both fields are assigned again before each test, so no test sees rows changed by another.
    private lateinit var db: AppDatabase
    private lateinit var dao: DatabaseDao

    @Before
    fun setUp() {
        db = memoryDatabase()
        dao = db.databaseDao()
        // The second study gets no survey, which is why the study list expects only "Study".
        dao.insertOrUpdateInvestigations(arrayListOf(Investigation(INV, title = "Study"), Investigation("ffff00000000", title = "No forms")))
        dao.insertSurvey(listOf(Survey(SURVEY, INV, title = "Form"), Survey("fedcba9876543210", INV, title = "Other form")))
        // The number orders the items: Age (0) comes before Name (1) in the assertions. The same
        // item id on the other form shows that items are looked up per form.
        dao.insertSurveyUiItems(listOf(SurveyUiItem("a1b2c3", 1, SURVEY, "Text", "Name"), SurveyUiItem("d4e5f6", 0, SURVEY, "Number", "Age"),
            SurveyUiItem("a1b2c3", 0, "fedcba9876543210", "Text", "Other")))
        dao.insertOrUpdateCases(arrayListOf(CaseItem("c1", INV, label = "Case one", hidden = false), CaseItem("c2", INV, label = "Two", hidden = false)))
        // r3 has no case and no status, so it counts for the study but never for a case.
        dao.insertResponses(listOf(Response("r1", INV, caseIdentifier = "c1", survey = SURVEY, status = "active"),
            Response("r2", INV, caseIdentifier = "c1", survey = SURVEY, status = "archive"), Response("r3", INV, survey = SURVEY)))
        // Only r1 has answers, two of them.
        dao.insertResponsesItems(listOf(ResponseItem("a1b2c3", SURVEY, "Ann", "r1"), ResponseItem("d4e5f6", SURVEY, "40", "r1")))
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun studyListsReturnWhatWasStored() = runBlocking {
        // a study with two forms is listed once; one without forms is not
        assertEquals(listOf("Study"), dao.getInvestigationList().page().map { it.title })
        // The list is sorted before comparing because its order is not part of what is checked.
        assertEquals(listOf("Form", "Other form"), dao.getInvestigationSurveyList(INV).read().map { it.title }.sorted())
        assertEquals(listOf("Age", "Name"), dao.getSurveyUiItems(SURVEY).map { it.label })
        assertEquals(listOf("Age", "Name"), dao.getSurveyUiItemList(SURVEY).read().map { it.label })
        assertEquals(listOf("Case one", "Two"), dao.getInvestigationCasesList(INV).page().map { it.label }.sorted())
        // The caller supplies the LIKE wildcards, and %one% matches only "Case one".
        assertEquals(listOf("Case one"), dao.getSearchedCasesList(INV, "%one%").page().map { it.label })
        assertEquals(2, dao.getCasesList(INV).read().size)
        assertEquals(listOf("r1", "r2", "r3"), dao.getInvestigationResponsesList(INV).page().map { it.identifier }.sorted())
        // Every response uses SURVEY, so whichever comes first must carry that form's title.
        assertEquals("Form", dao.getInvestigationResponsesList(INV).page().first().title)
        assertEquals(mapOf("a1b2c3" to "Ann", "d4e5f6" to "40"), dao.getLocalResponseItems("r1").associate { it.itemIdentifier to it.value })
        // The count of 3 includes r3, even though r3 has no case.
        assertEquals(3, dao.getResponsesCount(INV))
        assertEquals(2, dao.getCasesCount(INV))
    }

    @Test
    fun caseResponsesFollowTheCaseState() {
        // an active case lists its responses that are not archived; an archived case the rest
        assertEquals(listOf("r1"), dao.geCasesResponsesList(INV, "c1", "archive").page().map { it.identifier })
        assertEquals(listOf("r1", "r2"), dao.geCasesResponsesList(INV, "c1", "").page().map { it.identifier }.sorted())
        // This query ignores status and returns both of c1's responses.
        assertEquals(listOf("r1", "r2"), dao.getCaseResponses("c1").map { it.identifier }.sorted())
    }

    @Test
    fun theSavedViewsModelFollowsOnlyTheViewAskedForLast() {
        val views = db.savedViewDao()
        val prefs = AppPreferences(ApplicationProvider.getApplicationContext())
        // Retrofit is built with no converter, and create only makes a proxy, so building the
        // model sends no request.
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(SavedViewsNetworkApi::class.java)
        val model = SavedViewsViewModel(SavedViewsRepository(SavedViewsRemoteDataSource(api, prefs), views, prefs))
        views.insertSavedView(SavedView("v1", title = "One"))
        views.insertSavedView(SavedView("v2", title = "Two"))
        model.getLocalSavedView("v1", SURVEY)
        assertEquals("One", model.savedView.read().title)
        model.getLocalSavedView("v2", SURVEY)
        // The loop idles until "Two" arrives or 20 rounds pass; if it never arrives, the assertion
        // at the end catches it.
        repeat(20) { if (model.savedView.value?.title != "Two") shadowOf(Looper.getMainLooper()).idle() }
        // a change to the view asked for before doesn't reach the one shown
        views.insertSavedView(SavedView("v1", title = "Uno"))
        // Twenty rounds of idling and sleeping give any such update time to arrive before the
        // check.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals("Two", model.savedView.value?.title)
    }
}
