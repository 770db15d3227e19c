/*
 * Keeps a local store of saved views, their survey layout, responses, response items and form
 * files in step with a remote source, and exposes the local copies as LiveData or plain reads.
 * Each suspend fetch method calls the remote source on the IO dispatcher, returns quietly unless
 * the status is SUCCESS (and, in most of them, the data is non-null), and then rewrites the local
 * rows. Create, update and delete go the other way: they build a PostSavedView body from the local
 * view and keep local rows in line with the server result. The list of saved views is scoped to
 * the investigation selected in prefs at the time of the call.
 */
package com.norrelia.repository

import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.norrelia.data.DatabaseTypeConverter
import com.norrelia.data.dao.SavedViewDao
import com.norrelia.data.model.FormFile
import com.norrelia.data.model.Response
import com.norrelia.data.model.ResponseItem
import com.norrelia.data.model.SavedView
import com.norrelia.data.model.Sort
import com.norrelia.data.model.Survey
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.datasource.SavedViewsRemoteDataSource
import com.norrelia.network.Resource
import com.norrelia.network.models.PostSavedView
import com.norrelia.utils.AppPreferences
import com.norrelia.utils.DataMapper
import com.norrelia.utils.GeneralUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.mapstruct.factory.Mappers

class SavedViewsRepository(
    val datasource:SavedViewsRemoteDataSource,
    internal val localSource: SavedViewDao,
    val prefs: AppPreferences) {

    /**
     * Mirrors the server list for the current investigation: stored views whose identifier is
     * missing from the remote list are deleted, then every remote view is inserted. A failed call
     * or null data leaves the store untouched, but a successful empty list deletes every local
     * view of the investigation. The match is a nested scan, so the cost grows with local count
     * times remote count.
     */
    suspend fun getSavedViews(){
        val resource = withContext(Dispatchers.IO) { datasource.getSavedViews() }
        if (resource.status != Resource.Status.SUCCESS) return
        val savedViews = resource.data ?: return
        val locals = withContext(Dispatchers.IO) {
            localSource.getSavedViewsWithoutObserving(prefs.selectedInvestigation.identifier)
        }
        val deleted = mutableListOf<String>()
        for (local in locals){
            var mustDelete = true
            for (remote in savedViews){
                if (local.identifier == remote.identifier){
                    mustDelete = false
                    break
                }
            }
            if (mustDelete){
                deleted.add(local.identifier)
            }
        }
        withContext(Dispatchers.IO) {
            for (identifier in deleted){
                localSource.deleteSavedViews(listOf(identifier))
            }
        }
        withContext(Dispatchers.IO) {
            for (savedView in savedViews) {
                localSource.insertSavedView(savedView)
            }
        }
    }
    /**
     * The investigation identifier is read once here, so the returned LiveData stays bound to it
     * even if the selection changes later.
     */
    fun localViews():LiveData<List<SavedView>> =
        localSource.getSavedViews(prefs.selectedInvestigation.identifier)

    suspend fun getSavedView(viewId:String){
        val result =withContext(Dispatchers.IO){datasource.getSavedView(viewId)}
        if (result.status == Resource.Status.SUCCESS &&result.data != null){
            withContext(Dispatchers.IO){
                getSavedViewInsert(result.data)
            }
        }
    }

    fun localView(viewId: String): LiveData<SavedView> = localSource.getSavedView(viewId)

    /**
     * Each remote response becomes a Response marked as inserted and updated on the server, with
     * its local-only fields blanked. Its items are stored before the responses themselves are
     * inserted, so storeResponseItems still sees the previously stored row.
     */
    suspend fun getViewResponses(viewId:String){
        val result = withContext(Dispatchers.IO){datasource.getViewResponses(viewId)}
        if (result.status != Resource.Status.SUCCESS) return
        val resources = result.data?: return
        val responses = mutableListOf<Response>()
        val mapper = Mappers.getMapper(DataMapper::class.java)
        // The pattern expects millisecond precision, for example a value ending in ".123Z"; a null
        // parse result falls back to now for creation and to 0 for the revision time.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        // The pattern quotes 'Z' as a literal, so the trailing Z is not read as UTC; times are
        // interpreted in UTC by setting the zone explicitly.
        format.timeZone = TimeZone.getTimeZone("UTC")
        for (viewResponse in resources) {
            val response = mapper.viewResponseToResponse(viewResponse)
            val creationDate = format.parse(viewResponse.creationDate)
            response.creation = creationDate ?: Date()

            val dateInDate = format.parse(viewResponse.revisionDate)
            response.revisionDate = dateInDate?.time ?:0

            response.b64Identifier = ""
            response.status = ""
            response.revisionUNIX = ""
            response.insertedOnServer = true
            response.updatedOnServer = true
            response.isDeleted = false
            response.localArchiveStatus = ""
            response.localIdentifier = ""

            responses.add(response)
            storeResponseItems(response)
        }
        withContext(Dispatchers.IO){
            localSource.insertViewResponses(responses)
        }
    }

    /**
     * Builds the item rows from the response's item map and stores them together with the form
     * files they reference.
     */
    private suspend fun storeResponseItems(response: Response) {
        val rowsList: MutableList<ResponseItem>
        val rowsMap: Map<String, String> = response.items ?: mapOf()
        rowsList = GeneralUtils.getResponseItems(rowsMap, response.identifier, response.survey)
        val savedResponse = withContext(Dispatchers.IO){localSource.getResponse(response.identifier)}
        //the stored response has changes not yet on the server, keep its values
        if (savedResponse != null && (!savedResponse.updatedOnServer || !savedResponse.insertedOnServer)) {
            for (item in savedResponse.items?.entries.orEmpty()) {
                for (rawItem in rowsList) {
                    if (rawItem.itemIdentifier == item.key) {
                        item.value?.let { rawItem.value = it }
                        break
                    }
                }
            }
        }

        // File handling runs only for items that have a survey UI item stored locally; the others
        // are still stored at the end.
        for (item in rowsList) {
            val surveyItem = withContext(Dispatchers.IO){localSource.getSurveyUiItemWithoutObserving(item.itemIdentifier)}?:continue
            // An item value is read as a list of file identifiers. A value that does not convert
            // gives an empty list, so nothing is downloaded for that item.
            val fileIdentifiers = try{
                DatabaseTypeConverter().fromStringListString(item.value)
            }catch (e:Exception){
                e.printStackTrace()
                ArrayList<String>()
            }
            // Each file is downloaded and inserted on its own, and a failed download is skipped
            // without stopping the loop.
            for (fileIdentifier in fileIdentifiers){
                withContext(Dispatchers.IO){
                    val formFile = datasource.downloadFormFileBase64(fileIdentifier,response.survey,response.identifier)
                    if (formFile.status == Resource.Status.SUCCESS && formFile.data != null){
                        localSource.insertFormFiles(formFile.data)
                    }
                }
            }
            // Stored files for this item and response whose remote identifier does not appear in a
            // non-blank item value are collected and written back through insertFormFiles.
            val formFilesToSave = mutableListOf<FormFile>()
            for (file in withContext(Dispatchers.IO){localSource.getFormFilesForResponseItem(item.itemIdentifier)}) {
                if (item.value.isNotBlank() && !item.value.contains(file.remoteIdentifier) && (file.responseIdentifier == response.identifier) && (item.itemIdentifier == surveyItem.identifier))
                formFilesToSave.add(file)
            }
            withContext(Dispatchers.IO){ localSource.insertFormFiles(*formFilesToSave.toTypedArray()) }
        }
        withContext(Dispatchers.IO){localSource.insertResponsesItems(rowsList)}
    }

    fun localViewResponses(surveyId:String): LiveData<List<Response>> = localSource.getViewResponses(surveyId)


    /**
     * Refreshes the UI items of one survey. When the response carries no items, an empty
     * identifier list is passed to the delete.
     */
    suspend fun getSurveyBySurveyIdentifier(surveyIdentifier:String){
        val resource = withContext(Dispatchers.IO){datasource.getParticularSurvey(surveyIdentifier)}
        if (resource.status != Resource.Status.SUCCESS) return
        // Stored items no longer listed are removed first; the insert below replaces the others.
        val particularSurvey = resource.data?.items ?: emptyList()
        val surveyIdentifiers = mutableListOf<String>()
        for (item in particularSurvey){
            surveyIdentifiers.add(item.identifier)
        }
        withContext(Dispatchers.IO){ localSource.deleteSurveyUiItem(surveyIdentifiers, surveyIdentifier) }
        // The items are mutated in place so that each one carries its survey and its position in
        // the server list as order, giving 0, 1, 2 for three items.
        for (i in particularSurvey.indices){
            particularSurvey[i].surveyIdentifier = surveyIdentifier
            particularSurvey[i].order = i
        }
        withContext(Dispatchers.IO){localSource.insertSurveyUiItems(particularSurvey)}
    }
    fun localSurvey(surveyIdentifier: String):LiveData<Survey?> = localSource.getSurvey(surveyIdentifier)
    fun localSurveyUiItems(surveyIdentifier: String):LiveData<List<SurveyUiItem>> = localSource.getSurveyUiItemList(surveyIdentifier)

    /**
     * The local row is written before the patch is sent, so the edit stays stored even if the
     * server call fails. Unlike the other calls, patchSavedView is not moved to the IO dispatcher
     * here.
     */
    suspend fun updateSavedView(savedView: SavedView):Resource<Void>{
        withContext(Dispatchers.IO){
            localSource.insertSavedView(savedView)
        }
        val data = PostSavedView()
        data.title = savedView.title
        val gson = Gson()
        val columns = gson.toJson(savedView.columns)
        data.columns = columns
        data.sorting = getSorting(savedView)
        data.filters = getFilters(savedView)
        data.surveyIdentifier = savedView.surveyIdentifier

        return datasource.patchSavedView(savedView.identifier,data)
    }

    /**
     * Nothing is written locally unless the server reports success and returns a view.
     */
    suspend fun createSavedView(savedView: SavedView):Resource<SavedView>{
        val data = PostSavedView()
        data.title = savedView.title
        data.columns = Gson().toJson(savedView.columns)
        data.sorting = getSorting(savedView)
        data.filters = getFilters(savedView)
        data.surveyIdentifier = savedView.surveyIdentifier

        val networkResult = withContext(Dispatchers.IO){datasource.createSavedView(data)}
        if (networkResult.status == Resource.Status.SUCCESS) {
            if (networkResult.data != null) {
                withContext(Dispatchers.IO) {
                    // Creator and identifier are taken from the local view, then the local
                    // identifier gives way to the one the server returned.
                    val view = networkResult.data.copy(creatorIdentifier = savedView.creatorIdentifier,identifier = savedView.identifier)
                    localSource.insertSavedView(view)
                    createSavedViewIdUpdate(savedView, networkResult.data)
                }
            }
        }
        return networkResult
    }

    /**
     * The local row is removed only after the server confirms the delete, so a failure leaves it
     * visible.
     */
    suspend fun deleteView(savedView: SavedView) {
        val networkResult = withContext(Dispatchers.IO){datasource.deleteSavedView(savedView)}
        if (networkResult.status == Resource.Status.SUCCESS) {
            withContext(Dispatchers.IO) {
                localSource.deleteSavedViews(listOf(savedView.identifier))
            }
        }
    }

    /**
     * Sort entries whose id is "-" are dropped and the rest are serialised to JSON in their
     * original order.
     */
    private fun getSorting(savedView: SavedView): String {
        val sorts:MutableList<Sort> = mutableListOf()
        for (i in savedView.sorting){
            if (i.id == "-")
                continue
            sorts.add(i)
        }
        return Gson().toJson(sorts)
    }

    /**
     * Produces a nested bracket string through List.toString rather than through Gson: the
     * top-level operator comes first, then one group per outer condition that starts with its own
     * operator and holds a [id, operator, value] triple for each inner condition. With operator
     * and, one group or, and one condition q1 eq 5, the result is ["and", ["or", ["q1", "eq",
     * "5"]]].
     */
    fun getFilters(savedView: SavedView): String {
        val filters = mutableListOf<Any>()
        val logical = "\"${savedView.viewFilters.logicalOperator}\""
        filters.add(logical)
        for (outer in savedView.viewFilters.conditions){
            val conditions = mutableListOf<Any>()
            // Groups whose inner operator is "-" are left out entirely, along with their
            // conditions.
            if (outer.innerLogicalOperator == "-")
                continue
            val innerLogical = "\"${outer.innerLogicalOperator}\""
            conditions.add(innerLogical)

            for (inner in outer.conditions){
                val filter = mutableListOf<String>()
                filter.add("\"${inner.id}\"")
                filter.add("\"${inner.conditionOperator}\"")
                filter.add("\"${inner.value}\"")
                if (filter.size > 0){
                    conditions.add(filter)
                }
            }
            if (conditions.size > 0){
                filters.add(conditions)
            }
        }
        return filters.toString()
    }

    /**
     * This method and the WithoutObserving reads below run on the caller's thread, since they do
     * not switch to the IO dispatcher.
     */
    fun saveLocalView(savedView:SavedView){
        localSource.insertSavedView(savedView)
    }

    fun getSavedViewWithoutObserving(viewId:String):SavedView{
        return localSource.getSavedViewWithoutObserving(viewId)
    }

    fun getViewResponsesWithoutObserving(surveyIdentifier:String):List<Response>{
        return localSource.getViewResponsesWithoutObserving(surveyIdentifier)
    }

    fun getSurveyWithoutObserving(surveyIdentifier: String):Survey?{
        return localSource.getSurveyWithoutObserving(surveyIdentifier)
    }

    fun getSurveyUiItemListWithoutObserving(surveyIdentifier: String):List<SurveyUiItem>{
        return localSource.getSurveyUiItemListWithoutObserving(surveyIdentifier)
    }

}
