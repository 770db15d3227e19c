/*
 * Checks that locally made changes land in the queries that pick rows for syncing and in the
 * archive lists. Each test gets a fresh in-memory database with real repositories over it; the
 * remote sources exist only so the repositories can be constructed. The repositories write, and
 * the tests read straight from the DAOs to see which rows are queued to post, queued to patch,
 * archived, locked or soft-deleted.
 */
package com.norrelia.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.norrelia.data.dao.ArchiveDao
import com.norrelia.data.dao.DatabaseDao
import com.norrelia.data.model.CaseItem
import com.norrelia.data.model.Response
import com.norrelia.data.model.ResponseItem
import com.norrelia.data.model.Survey
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.data.model.User
import com.norrelia.datasource.DatabaseDataSource
import com.norrelia.datasource.RemoteDataSource
import com.norrelia.network.NetworkApi
import com.norrelia.network.archive.ArchiveApi
import com.norrelia.network.archive.ArchiveRemoteSource
import com.norrelia.network.archive.PostDelete
import com.norrelia.network.archive.models.PostArchive
import com.norrelia.network.archive.models.ResponseIdentifier
import com.norrelia.repository.AppRepository
import com.norrelia.repository.ArchiveRepository
import com.norrelia.repository.SurveyRepository
import com.norrelia.utils.AppPreferences
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** Saves through the repositories, read back by the sync queries and, through ArchiveDao_Impl, the archive lists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalChangesTest {
    private lateinit var db: AppDatabase
    private lateinit var dao: DatabaseDao
    private lateinit var archiveDao: ArchiveDao
    private lateinit var appRepository: AppRepository
    private lateinit var surveyRepository: SurveyRepository
    private lateinit var archiveRepository: ArchiveRepository

    @Before
    fun setUp() {
        // A new empty database per test, so rows never leak from one test to the next; tearDown
        // closes it.
        db = memoryDatabase()
        dao = db.databaseDao()
        archiveDao = db.archiveDao()
        // the remote parts are built but never called here
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/").build()
        val local = DatabaseDataSource(dao, AppPreferences(ApplicationProvider.getApplicationContext()))
        val remote = RemoteDataSource(retrofit.create(NetworkApi::class.java))
        appRepository = AppRepository(local, remote)
        surveyRepository = SurveyRepository(local, remote)
        archiveRepository = ArchiveRepository(ArchiveRemoteSource(retrofit.create(ArchiveApi::class.java)), archiveDao)
        // Every test's rows belong to this one form and study.
        dao.insertSurvey(listOf(Survey(SURVEY, INV, title = "Form")))
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun newCaseAndResponseAreToBePosted() = runBlocking {
        // The saved response takes its responder from this user; the test expects the part after
        // the slash, "u7".
        dao.insertUser(User(7, "user/u7", name = "Ann"))
        // The 1 checked here is the save's result for one new case, which gets its own uri, read
        // back from the local cases below.
        assertEquals(1, appRepository.saveLocalCase("New case", INV))
        val case = dao.getLocalCases().single()
        assertEquals("New case", case.label)

        val items = listOf(SurveyUiItem("a1b2c3", surveyIdentifier = SURVEY, value = "yes"))
        // The response hangs off the new case by its uri and carries one answer for the item
        // a1b2c3.
        assertEquals(1, appRepository.saveLocalResponse(INV, SURVEY, "r1", case.uri, items))
        val response = dao.getLocalResponsesToBeInserted().single()
        assertEquals(case.uri, response.caseIdentifier)
        assertEquals("u7", response.responder)
        assertEquals("yes", dao.getLocalResponseItems("r1").single().value)
        // never posted is not edited
        assertTrue(dao.editedLocalCases.isEmpty())
        assertTrue(dao.localResponsesToBeUpdated.isEmpty())
    }

    @Test
    fun editedCaseAndResponseAreToBePatched() = runBlocking {
        // Rows inserted straight through the DAO, unlike the repository saves above, are not in
        // the to-be-posted lists, as the last two checks confirm; edits to them belong in the
        // to-be-patched lists.
        dao.insertOrUpdateCases(arrayListOf(CaseItem("c1", INV, label = "Old", hidden = false)))
        dao.insertResponses(listOf(Response("r1", INV, caseIdentifier = "c1", survey = SURVEY)))
        dao.insertResponsesItems(listOf(ResponseItem("a1b2c3", SURVEY, "old", "r1")))

        // patchLocalCase writes the changed label, and its result for the one case is 1.
        assertEquals(1, appRepository.patchLocalCase(dao.getCase("c1")!!.apply { label = "New" }))
        appRepository.updateLocalResponse("r1", "c1", listOf(SurveyUiItem("a1b2c3", surveyIdentifier = SURVEY, value = "new")))
        // The response is checked as listed for update only after its updated flag is set to false
        // here.
        surveyRepository.changeResponseUpdatedFlag("r1", false)

        // The patch queries see both edits, and the answer item now holds the new value in place
        // of the old one, still as a single row.
        assertEquals("New", dao.editedLocalCases.single().label)
        assertEquals("r1", dao.localResponsesToBeUpdated.single().identifier)
        assertEquals("new", dao.getLocalResponseItems("r1").single().value)
        // Edited rows are not also queued as new.
        assertTrue(dao.getLocalCases().isEmpty())
        assertTrue(dao.getLocalResponsesToBeInserted().isEmpty())
    }

    @Test
    fun archivedLockedAndDeletedItemsReachTheirLists() = runBlocking {
        dao.insertOrUpdateCases(arrayListOf(CaseItem("c1", INV, label = "One", hidden = false), CaseItem("c2", INV, label = "Two", hidden = false)))
        dao.insertResponses(listOf(Response("r1", INV, caseIdentifier = "c1", survey = SURVEY, status = "active"),
            Response("r2", INV, survey = SURVEY, status = "active"), Response("r3", INV, survey = SURVEY, status = "active")))

        // Each archive call carries cases or responses together with a status; c1 is archived as a
        // case and r2 as a response without a case.
        archiveRepository.archiveLocalItems(PostArchive(cases = arrayListOf(ResponseIdentifier("c1")), status = "archive"))
        archiveRepository.archiveLocalItems(PostArchive(responses = arrayListOf(ResponseIdentifier("r2")), status = "archive"))
        assertEquals(listOf("c1"), archiveDao.getLocalArchivedCases().map { it.uri })
        // Both the sync query and the screen's LiveData list the archived case.
        assertEquals(listOf("c1"), archiveDao.getArchivedCaseLiveData(INV).read().map { it.uri })
        // the archived case's response is archived with it and shown under the case, not on its own
        assertEquals("archive", dao.getResponse("r1")!!.status)
        assertEquals(listOf("r2"), archiveDao.getArchivedResponseLiveData(INV).read().map { it.identifier })
        // Two items after archiving one case and one response, so r1, archived along with c1, adds
        // no item of its own.
        assertEquals(2, archiveRepository.getArchiveData(INV).size)

        // The positional arguments are responses first, then cases, then the status: r3 and c2 are
        // locked together.
        archiveRepository.lockLocalItems(PostArchive(arrayListOf(ResponseIdentifier("r3")), arrayListOf(ResponseIdentifier("c2")), "locked"))
        assertEquals(listOf("c2"), archiveDao.getLocalLockedCases().map { it.uri })
        // Locking stamps a lockedAt time on the row.
        assertNotNull(archiveDao.getLocalLockedResponses().single { it.identifier == "r3" }.lockedAt)
        // Status "unlocked" moves c2 to the unlocked list and clears its lockedAt.
        archiveRepository.lockLocalItems(PostArchive(cases = arrayListOf(ResponseIdentifier("c2")), status = "unlocked"))
        assertNull(archiveDao.getUnLocalLockedCases().single().lockedAt)

        // PostDelete also takes responses first, then cases.
        archiveRepository.deleteLocalItems(PostDelete(arrayListOf(ResponseIdentifier("r3")), arrayListOf(ResponseIdentifier("c2"))))
        assertEquals(listOf("c2"), archiveDao.getSoftDeletedCases().map { it.uri })
        assertEquals(listOf("r3"), archiveDao.getSoftDeletedResponses().map { it.identifier })
        // soft-deleted rows leave the screens' lists and counts and are not posted
        assertEquals(listOf("c1"), dao.getCasesList(INV).read().map { it.uri })
        assertEquals(listOf("r1", "r2"), dao.getInvestigationResponsesList(INV).page().map { it.identifier }.sorted())
        // r1 and r2 are counted, r3 is not.
        assertEquals(2, dao.getResponsesCount(INV))
    }
}
