/*
 * Loads a survey and, for some callers, its saved response for a preview screen, and turns the
 * repository's survey item list into display items. getSurveyAndResponses starts a coroutine that
 * fetches both in the background and returns, at once, a mapped LiveData. Each time that source
 * emits, the mapping applies effects and records which cached item keys each item's conditions
 * mention. It then copies each item into a new SurveyUiItem and publishes the copies to
 * surveyItems and ItemsCache.itemList. The remaining methods pass straight through to the two
 * repositories.
 */
package com.norrelia.ui.response.preview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.norrelia.data.model.CaseItem
import com.norrelia.data.model.FormFile
import com.norrelia.data.model.Response
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.data.model.handleEffects
import com.norrelia.interpreter.ItemsCache
import com.norrelia.network.Resource
import com.norrelia.repository.ResponseRepository
import com.norrelia.repository.SurveyRepository

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResponsePreviewViewModel(
    private val surveyRepository: SurveyRepository,
    private val responseRepository: ResponseRepository
) : ViewModel() {

    private val _surveyItems: MutableLiveData<List<SurveyUiItem>> = MutableLiveData()
    val surveyItems: LiveData<List<SurveyUiItem>> get() = _surveyItems
    /**
     * Set to 1 once the survey fetch ends in success or error; nothing else writes it here.
     */
    var surveyStatus = MutableLiveData<Int>()

    fun getSurveyAndResponses(
        surveyIdentifier: String,
        responseIdentifier: String,
        intentFrom: String
    ): LiveData<List<SurveyUiItem>> {
        viewModelScope.launch {
            // The survey fetch runs on the IO dispatcher, while the response fetch below runs on
            // the scope's own dispatcher.
            val response = withContext(Dispatchers.IO) {
                surveyRepository.getSurveyBySurveyIdentifier(surveyIdentifier)
            }
            // Any other status, such as loading, leaves surveyStatus untouched.
            if (response.status == Resource.Status.SUCCESS || response.status == Resource.Status.ERROR)
                surveyStatus.postValue(1)
            // The response is refetched only for these four caller tags; any other intentFrom
            // value skips it.
            if (intentFrom == "ResponsesFragment" || intentFrom == "ArchivesFragment" || intentFrom == "SavedViewFragment" || intentFrom == "REFRESH")
                responseRepository.getResponseByResponseIdentifier(responseIdentifier)
        }
        // The lifecycle map transform runs on the main thread, which is why the setValue-style
        // assignment to _surveyItems below is allowed.
        return surveyRepository.getSurveyUiItemList(surveyIdentifier, true, responseIdentifier).map {
                val newItemList = it.handleEffects()
                val newList: MutableList<SurveyUiItem> = ArrayList()
                // map is used here only to iterate; its result list is discarded.
                newItemList.map { effectItem ->
                    val referenceList: ArrayList<String> = ArrayList()
                    ItemsCache.itemsHashMap.map { itemsHashMap ->
                        if (effectItem.conditions.toString().lowercase(Locale.ENGLISH).contains(("${itemsHashMap.key}"))) {
                            referenceList.add(itemsHashMap.key)
                        }
                    }

                    effectItem.referenceList = referenceList
                    // The constructor takes ten fields; the remaining state is copied by the
                    // assignments that follow.
                    val mUiItem = SurveyUiItem(
                        effectItem.identifier,
                        effectItem.order,
                        effectItem.surveyIdentifier,
                        effectItem.type,
                        effectItem.label,
                        effectItem.description,
                        effectItem.conditions,
                        effectItem.value,
                        effectItem.defaultValue,
                        effectItem.options
                    )
                    mUiItem.fileChangeDone = effectItem.fileChangeDone
                    mUiItem.dateValue = effectItem.dateValue
                    mUiItem.gpsDate = effectItem.gpsDate
                    mUiItem.latitude = effectItem.latitude
                    mUiItem.longitude = effectItem.longitude
                    mUiItem.accuracy = effectItem.accuracy
                    mUiItem.referenceList = effectItem.referenceList
                    mUiItem.files = effectItem.files
                    mUiItem.effects = effectItem.effects
                    mUiItem.focused = effectItem.focused
                    newList.add(mUiItem)
                }
                _surveyItems.value = newList
                // The cache gets its own list instance rather than newList itself.
                ItemsCache.itemList = ArrayList(newList)
                // Observers of the returned LiveData receive the effect-handled items, not the
                // copies published to surveyItems.
                newItemList
        }
    }

    fun getResponseWithLocalIdentifier(localIdentifier: String): LiveData<Response> {
        return responseRepository.getResponseWithLocalIdentifier(localIdentifier)
    }

    fun getFilesWithResponseIdentifier(
        surveyIdentifier: String,
        responseIdentifier: String
    ): LiveData<List<FormFile>> {
        return responseRepository.observeFilesWithResponseIdentifier(
            surveyIdentifier,
            responseIdentifier
        )
    }

    fun updatedPercentage(file: FormFile) {
        // The launch is fire-and-forget and is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            surveyRepository.updatedPercentage(file)
        }
    }

    /**
     * This is a suspend function, so the caller must supply the coroutine.
     */
    suspend fun getCase(caseId: String): CaseItem? {
        return surveyRepository.getCase(caseId)
    }
}
