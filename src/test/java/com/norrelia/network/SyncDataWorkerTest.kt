/*
 * Runs the sync worker against a local stub server and an in-memory Room database, then checks
 * what the sync left in the local tables. setUp points Koin at that database and stores the
 * credentials that the worker signs in with. Each test seeds local rows and starts the server with
 * matching JSON. It then calls sync, which runs the worker and waits on the main looper until a
 * check on the database passes. The assertions then read the same database the worker wrote to.
 */
package com.norrelia.network

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.norrelia.App
import com.norrelia.data.AppDatabase
import com.norrelia.data.dao.ArchiveDao
import com.norrelia.data.model.CaseItem
import com.norrelia.data.model.Response
import com.norrelia.data.model.ResponseItem
import com.norrelia.di.appModule
import com.norrelia.di.dataSourceModule
import com.norrelia.di.databaseModule
import com.norrelia.di.networkModule
import com.norrelia.di.repoModule
import com.norrelia.repository.AppRepository
import com.norrelia.stubs.server.StubServer
import com.norrelia.utils.AppPreferences
import com.norrelia.utils.GeneralUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class SyncDataWorkerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var db: AppDatabase
    /**
     * This is nullable because only tests that call startServer create it, so tearDown stops it
     * only when it exists.
     */
    private var server: StubServer? = null

    @Before
    fun setUp() {
        App.resource = app.resources
        // allowMainThreadQueries lets the test thread call the DAOs directly, both when seeding
        // rows and inside the done checks that sync polls.
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        // Koin is started only when no context is running. tearDown calls stopKoin, so every test
        // after the first also builds a fresh context here.
        if (GlobalContext.getOrNull() == null) startKoin {
            androidContext(app)
            modules(networkModule, dataSourceModule, databaseModule, repoModule, appModule)
        }
        // Overriding the database and both DAO singles makes the worker and repository that Koin
        // builds use this test's in-memory database, not one of their own.
        loadKoinModules(module(override = true) {
            single { db }
            single { db.databaseDao() }
            single<ArchiveDao> { db.archiveDao() }
        })
        // These credentials match the user seeded by startServer, so the worker's requests are
        // accepted as that user.
        AppPreferences(app).saveCredentials("ana@example.org", "secret")
    }

    @After
    fun tearDown() {
        stopKoin()
        server?.stop()
        db.close()
    }

    @Test
    fun newCaseAndResponseArePostedReKeyedAndMarkedSynced() {
        // The case's uri is also its localUri, and the response below is attached to it through
        // caseIdentifier.
        val case = localCase(STUDY, "Ward 3")
        val responseId = GeneralUtils.uriResponseSecret(FORM)
        localResponse(responseId, case.uri)
        // the server already holds both ids, so it gives the new ones in Location
        startServer(
            """"cases":[{"identifier":"${case.uri}","investigation":"$STUDY","label":"Other device"}],
               "responses":[{"identifier":"$responseId","survey":"$FORM"}]"""
        )

        // The test waits on responses, not cases: responses are sent after cases, so an empty
        // pending list means both steps have finished.
        val result = sync { db.databaseDao().getLocalResponsesToBeInserted().isEmpty() }

        assertTrue(result is ListenableWorker.Result.Success)
        // The server's seeded case shares the old uri but is labelled "Other device", so the local
        // row is picked by its own label.
        val synced = db.databaseDao().getInvestigationCases(STUDY).single { it.label == "Ward 3" }
        assertNotEquals(case.uri, synced.uri)
        assertTrue(synced.insertedOnServer)
        val response = db.databaseDao().getCaseResponses(synced.uri).single()
        assertNotEquals(responseId, response.identifier)
        // The item value "Ada" must survive the change of the response's key, so the items stay
        // linked to the re-keyed row.
        assertEquals("Ada", response.items!!["abc123"])
        assertTrue(response.insertedOnServer)
    }

    @Test
    fun editedCaseIsPatched() {
        // The server holds this case as "Old", while the local row with the same uri says
        // "Renamed" and has updatedOnServer false, so it counts as edited.
        startServer(""""cases":[{"identifier":"c1d2e3f405162738","investigation":"$STUDY","label":"Old"}]""")
        db.databaseDao().insertLocalCase(
            CaseItem(uri = "c1d2e3f405162738", investigation = STUDY, label = "Renamed", hidden = false, updatedOnServer = false)
        )

        sync { db.databaseDao().editedLocalCases.isEmpty() }

        // The cases are loaded again through the repository before the check. The stored label is
        // therefore read after a fetch, not only from the local edit.
        runBlocking { GlobalContext.get().get<AppRepository>().getInvestigationCases(STUDY) }
        assertEquals("Renamed", db.databaseDao().getInvestigationCases(STUDY).single().label)
    }

    @Test
    fun caseTheServerRefusesStaysLocal() {
        // FOREIGN_STUDY's members list in the server seed is empty, so the signed-in user does not
        // belong to that study.
        val refused = localCase(FOREIGN_STUDY, "Not mine")
        // The response has an empty case uri, so it does not depend on the refused case. Its
        // upload is only what the test waits for.
        localResponse(GeneralUtils.uriResponseSecret(FORM), "")
        startServer("")

        // the responses run after the cases, so their end means the case step is over
        sync { db.databaseDao().getLocalResponsesToBeInserted().isEmpty() }

        val kept = db.databaseDao().getInvestigationCases(FOREIGN_STUDY).single()
        assertEquals(refused.uri, kept.uri)
        assertFalse(kept.insertedOnServer)
    }

    private fun localCase(study: String, label: String): CaseItem {
        // The same generated uri fills uri and localUri. With insertedOnServer false, the case is
        // marked as not yet on the server.
        val uri = GeneralUtils.uriCaseSecret(study)
        val case = CaseItem(uri = uri, investigation = study, label = label, hidden = false,
            insertedOnServer = false, localUri = uri)
        db.databaseDao().insertLocalCase(case)
        return case
    }

    private fun localResponse(id: String, caseUri: String) {
        // Both the response row and its ResponseItem row carry the id as localIdentifier, so one
        // response is stored in two tables.
        db.databaseDao().insertLocalResponse(
            Response(identifier = id, investigation = STUDY, uri = "response/$id", caseIdentifier = caseUri,
                survey = FORM, items = hashMapOf("abc123" to "Ada"), insertedOnServer = false, localIdentifier = id)
        )
        db.databaseDao().insertResponsesItems(listOf(ResponseItem(itemIdentifier = "abc123", surveyIdentifier = FORM,
            value = "Ada", responseIdentifier = id, localIdentifier = id)))
    }

    private fun startServer(more: String) {
        // The extra text is joined after a comma only when it is not empty, so the JSON stays
        // valid. For example, "" ends the object after "surveys", while a "cases" fragment adds
        // ,"cases":[...] before the closing brace.
        server = StubServer.start(8089, """{
            "users":[{"id":1,"email":"ana@example.org","password":"secret","name":"Ana"}],
            "investigations":[{"identifier":"$STUDY","title":"Study","members":[1]},
                              {"identifier":"$FOREIGN_STUDY","title":"Other","members":[]}],
            "surveys":[{"hexIdentifier":"$FORM","investigation":"$STUDY","title":"Intake",
                        "items":[{"identifier":"abc123","type":"text","label":"Name"}]}]
            ${if (more.isEmpty()) "" else ",$more"}}""", false)
    }

    /** Runs the worker as WorkManager would and lets its coroutine run on the main looper until [done]. */
    private fun sync(done: () -> Boolean): ListenableWorker.Result {
        // This executor runs each task at once on the thread that submits it, so no background
        // pool is needed for the worker's executor tasks.
        val direct = Executor { it.run() }
        // The input selects SYNC_ALL, with run attempt count 0 and generation 0. The factory and
        // the progress and foreground updaters are stubs: the updaters return futures that are
        // never completed.
        val params = WorkerParameters(
            UUID.randomUUID(), workDataOf("SYNC_TYPE" to "SYNC_ALL"), emptyList(), WorkerParameters.RuntimeExtras(),
            0, 0, direct, Dispatchers.Default, WorkManagerTaskExecutor(direct), object : WorkerFactory() {
                override fun createWorker(c: Context, name: String, p: WorkerParameters) = null
            },
            { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() }
        )
        // doWork returns before its coroutine finishes, so its result comes back before the sync
        // is over. The loop below waits for the sync to end.
        val result = SyncDataWorker(app, params).doWork()
        val end = System.currentTimeMillis() + 20_000
        // Each round runs the tasks posted to the main looper, then sleeps 20 ms so network
        // threads can progress. After 20 seconds, check throws with "sync did not finish".
        while (!done()) {
            check(System.currentTimeMillis() < end) { "sync did not finish" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle runs anything the sync posted just before done became true.
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    companion object {
        /**
         * These identifiers appear both in the server seed and in the local rows, so the two sides
         * refer to the same study and form.
         */
        const val STUDY = "a1b2c3d4e5f60718"
        const val FOREIGN_STUDY = "f1e2d3c4b5a69788"
        const val FORM = "b1c2d3e4f5061728"
    }
}
